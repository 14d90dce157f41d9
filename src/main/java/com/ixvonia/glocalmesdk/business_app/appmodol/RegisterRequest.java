package com.ixvonia.glocalmesdk.business_app.appmodol;

import com.ixvonia.glocalmesdk.business_app.apprequest.RegisterUserRequest;

/** Registration data; registerType "PHONE" or "EMAIL". It is the RegisterUser request itself. */
public class RegisterRequest extends RegisterUserRequest {
}
