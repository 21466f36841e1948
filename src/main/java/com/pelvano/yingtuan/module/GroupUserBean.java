/*
 * Holds only one member's avatar image address.
 */
package com.pelvano.yingtuan.module;

/**
 * 拼团成员，第一个是团长
 */
public class GroupUserBean {
    private String userImage;

    public String getUserImage() {
        return userImage;
    }
}
