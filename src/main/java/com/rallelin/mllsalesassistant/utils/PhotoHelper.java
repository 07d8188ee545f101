package com.rallelin.mllsalesassistant.utils;

/**
 * Empty: the user settings screen makes one and keeps it but calls nothing on it; the avatar is
 * decoded by UserSettingActivity itself.
 */
public class PhotoHelper {
}
