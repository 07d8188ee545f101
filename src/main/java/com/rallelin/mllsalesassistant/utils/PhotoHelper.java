package com.rallelin.mllsalesassistant.utils;

/**
 * Holder for the avatar photo work of the user settings screen.
 */
public class PhotoHelper {
}
