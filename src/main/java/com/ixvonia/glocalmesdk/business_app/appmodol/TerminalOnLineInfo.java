package com.ixvonia.glocalmesdk.business_app.appmodol;

/** Answer type only: the app reads none of its fields. */
public class TerminalOnLineInfo {
}
