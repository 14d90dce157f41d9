package com.ixvonia.glocalmesdk.business_app.apprequest;

/** A device bound to the user: IMEI, nickname, model type ("U2", "E1", "G4"...), whether it is online; select is the app's pick state. */
public class TerminalGroupVO {
    private String imei;
    private String nickName;
    private String type;
    private String terminalType;
    private boolean online;
    private boolean select;

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTerminalType() {
        return terminalType;
    }

    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
