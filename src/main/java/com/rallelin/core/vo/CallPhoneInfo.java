/*
 * Plain mutable holder for one call record. Several setters write the same field, so whichever of
 * them is called last decides its value.
 */
package com.rallelin.core.vo;

/**
 * 通话记录(表MllChatCallPhoneInfo)：callAvatar, callNickName, callPhone, callDate, username。
 * 其余的setter是同一列的别名，供拨打电话的调用处使用
 */
public class CallPhoneInfo {

    private String callAvatar;
    private String callNickName;
    private String callPhone;
    private String callDate;
    private String username;

    public String getCallAvatar() {
        return callAvatar;
    }

    public void setCallAvatar(String callAvatar) {
        this.callAvatar = callAvatar;
    }

    public String getCallNickName() {
        return callNickName;
    }

    public void setCallNickName(String callNickName) {
        this.callNickName = callNickName;
    }

    public String getCallPhone() {
        return callPhone;
    }

    public void setCallPhone(String callPhone) {
        this.callPhone = callPhone;
    }

    /**
     * callDate can be set here or through setTime, but this class has no getter for it.
     */
    public void setCallDate(String callDate) {
        this.callDate = callDate;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    /**
     * Writes callNickName, the same as setCallNickName.
     */
    public void setNickname(String nickname) { this.callNickName = nickname; }

    /**
     * setTel, setPhone, setServicePhone, setHotline and setContact all write callPhone; calling
     * setTel("1") and then setHotline("2") leaves "2".
     */
    public void setTel(String tel) { this.callPhone = tel; }

    public void setPhone(String phone) { this.callPhone = phone; }

    public void setServicePhone(String servicePhone) { this.callPhone = servicePhone; }

    public void setHotline(String hotline) { this.callPhone = hotline; }

    public void setContact(String contact) { this.callPhone = contact; }

    /**
     * Writes callDate, the same as setCallDate.
     */
    public void setTime(String time) { this.callDate = time; }

    /**
     * Writes username, the same as setUsername.
     */
    public void setUserId(String userId) { this.username = userId; }
}
