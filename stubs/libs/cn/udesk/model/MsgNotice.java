// Stand-in for Udesk's MsgNotice (served by no registry): a new chat message.
package cn.udesk.model;

public class MsgNotice {
}
