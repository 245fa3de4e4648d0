/*
 * Sorts file extensions into categories through static lookup sets: one HashSet per named
 * category, a misc set and a combined allExtensions set, each with a static getter. The sets are
 * filled once, when the class loads, from fixed lists. Every getter returns the field object
 * itself, so an entry a caller adds or removes is seen by all other readers. allExtensions is its
 * own literal list rather than a union of the others, so an extension added to a category set must
 * also be added there to be counted.
 */
package com.bridazo.pro.beeztel.filetype;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class FileTypes {

    /**
     * Entries are lowercase with no leading dot, and HashSet lookups are exact and case-sensitive,
     * so contains("JPG") and contains(".jpg") are both false here.
     */
    static Set<String> imageExtensions = new HashSet<String>(
            Arrays.asList("jpg", "png", "jpeg", "gif", "bmp" , "ico" , "webp")
    );

    static Set<String> videoExtensions = new HashSet<String>(
            Arrays.asList("mkv", "m3u", "avi", "mp4", "divx", "mpeg", "mpg", "mwv", "mov", "wmv", "wpl")
    );
    static Set<String> audioExtensions = new HashSet<String>(
            Arrays.asList("mp3", "midi", "ogg", "wav", "wma", "flac")
    );
    /**
     * Besides word-processor formats this set holds xll, xlw, ppsm, sldx, sldm, xml, pub, xps and
     * rtf, so by set membership those count as documents, not as spreadsheets or slides.
     */
    static Set<String> documentExtensions = new HashSet<String>(
            Arrays.asList("txt", "doc", "dot", "wbk", "docx", "docm", "dotx", "dotm", "docb","xll","xlw", "ppsm","sldx","sldm","xml","pub","xps","rtf")
    );

    static Set<String> pdfExtensions = new HashSet<String>(
            Arrays.asList("pdf")
    );

    static Set<String> compressedExtensions = new HashSet<String>(
            Arrays.asList("zip", "rar", "tar", "gz", "rar5", "7z", "r00", "r01", "r02", "r03", "r04", "bz2")
    );

    static Set<String> androidExtensions = new HashSet<String>(
            Arrays.asList("apk")
    );

    static Set<String> ebookExtensions = new HashSet<String>(
            Arrays.asList("epub", "azw", "ibook")
    );

    static Set<String> spreadsheetExtensions = new HashSet<String>(
            Arrays.asList("xls", "xlt", "xlm", "xlsx", "xlsm", "csv", "ods")
    );

    static Set<String> powerpointExtensions = new HashSet<String>(
            Arrays.asList("ppt", "pot", "pps", "pptx", "pptm", "potx", "potm", "ppam", "ppsx", "odp")
    );

    static Set<String> systemExtensions = new HashSet<String>(
            Arrays.asList("iso", "mds", "img")
    );

    /**
     * Extensions with no named category of their own, such as design, raw-photo and source-code
     * files; only getMiscExtensions exposes this set.
     */
    static Set<String> miscExtensions = new HashSet<String>(
            Arrays.asList("psd","svg","heic","nef","crw","ai","id","tmp","class","cpp","java","jar","vbs","ace")
    );


    /**
     * Each entry of the category and misc sets is repeated here, plus xltx, xltm, xlsb, xla and
     * xlam, which no other set holds.
     */
    public static Set<String> allExtensions = new HashSet<String>(
            Arrays.asList("jpg", "png", "jpeg", "gif", "ogg","bmp","mkv", "m3u","avi", "mp3", "mp4","divx","mpeg","mpg","mwv","wav","wma","zip","rar",
                        "tar","gz","apk","mov","pdf","epub","azw","ibook","iso","mds","img",
                        "txt", "doc", "dot", "wbk", "docx", "docm", "dotx", "dotm", "docb",
                        "xls", "xlt", "xlm", "xlsx", "xlsm","xltx","xltm","xlsb","xla","xlam","xll","xlw",
                        "ppt", "pot", "pps", "pptx", "pptm", "potx", "potm", "ppam", "ppsx", "ppsm", "sldx", "sldm","xml","pub","xps","rtf","csv","ods",
                        "odp","flac","midi","wmv","wpl","ico","svg","webp","psd","heic","nef","crw","ai","id","tmp","class","cpp","java","jar","vbs",
                         "rar5", "7z", "r00", "r01", "r02", "r03", "r04", "ace","bz2")

    );


    public static Set<String> getAllExtensions() {
        return allExtensions;
    }

    public static Set<String> getAndroidExtensions() {
        return androidExtensions;
    }

    public static Set<String> getAudioExtensions() {
        return audioExtensions;
    }

    public static Set<String> getCompressedExtensions() {
        return compressedExtensions;
    }

    public static Set<String> getDocumentExtensions() {
        return documentExtensions;
    }

    public static Set<String> getEbookExtensions() {
        return ebookExtensions;
    }

    public static Set<String> getImageExtensions() {
        return imageExtensions;
    }

   public static Set<String> getMiscExtensions() {
        return miscExtensions;
    }

    public static Set<String> getPdfExtensions() {
        return pdfExtensions;
    }

    public static Set<String> getPowerpointExtensions() {
        return powerpointExtensions;
    }

    public static Set<String> getSpreadsheetExtensions() {
        return spreadsheetExtensions;
    }

    public static Set<String> getSystemExtensions() {
        return systemExtensions;
    }

    public static Set<String> getVideoExtensions() {
        return videoExtensions;
    }
}
