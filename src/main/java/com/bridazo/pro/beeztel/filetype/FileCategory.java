/*
 * Lists the categories a file item can belong to and be filtered by.
 */
package com.bridazo.pro.beeztel.filetype;

public enum FileCategory {
    IMAGE,
    VIDEO,
    AUDIO,
    DOCUMENT,
    PDF,
    COMPRESSED,
    ANDROID,
    EBOOKS,
    SPREADSHEET,
    POWERPOINT,
    SYSTEM,
    OTHERS
}
