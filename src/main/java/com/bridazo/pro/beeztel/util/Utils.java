/*
 * Static helpers: capitalizing a string, reducing a URL to its registrable domain by a heuristic,
 * formatting the total size of a file list, gating ads to every third call, and picking a random
 * int.
 */
package com.bridazo.pro.beeztel.util;

import androidx.recyclerview.widget.SortedList;

import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    public static String capitalize(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        } else {
            return s.substring(0, 1).toUpperCase() + s.substring(1);
        }
    }

    public static String extractRegistrableDomain(String url) throws URISyntaxException {
        String domainName = "";

        if (url.equals("")) {
            return "";
        }

        if (url.isEmpty()) {
            return "";
        }

        URI rawUrl;
        // A malformed url throws URISyntaxException to the caller.
        rawUrl = new URI(url);

        String domain = rawUrl.getHost();

        if (domain != null && !domain.isEmpty()) {

            String[] domainSegments = domain.split("[.]");
            // A host of one label, such as a machine name, is its own domain.
            if (domainSegments.length < 2) {
                return domain;
            }
            // Keeps the last two labels, adding a third when the second-to-last is in the list
            // below: news.bbc.co.uk gives bbc.co.uk, and a.example.com gives example.com.
            domainName = domainSegments[domainSegments.length - 2] + "." + domainSegments[domainSegments.length - 1];

            ArrayList<String> domainList = new ArrayList<>(
                Arrays.asList("bet", "com", "coop", "edu", "gob", "gov", "int", "mil", "musica", "mutual", "net", "org", "senasa", "tur", "ac", "co", "gov", "ltd", "me", "net", "nhs", "org", "plc", "police")
            );

            if (domainList.contains(domainSegments[domainSegments.length - 2])) {
                // A two-label host such as co.uk has no third label, so it stays as it is.
                if (domainSegments.length - 3 >= 0) {
                    domainName = domainSegments[domainSegments.length - 3] + "." + domainName;
                }
            }

            if (domainName.startsWith("www.")) {
                domainName = domainName.substring(4);
            }
        }

        return domainName;
    }

    public static Map<String, String> formatTotalSize(SortedList<FileItem> fileList) {
        long totalBytes = 0;

        for (int i = 0; i < fileList.size(); i++) {
            totalBytes += fileList.get(i).sizeBytes;
        }

        // Integer division keeps whole kilobytes, so 1500 bytes shows as 1 Kb. 2,097,152 KB
        // divides by 1024 to 2048 Mb, which is over 1000, so it divides by 1000 to 2.05 Gb.
        long totalKb = totalBytes / 1024;
        String displayUnit;
        float totalSize = totalKb;

        if (totalSize > 1024) {
            totalSize /= 1024;
            if (totalSize > 1000) {
                totalSize /= 1000;
                displayUnit = "Gb";
            } else {
                displayUnit = "Mb";
            }
        } else {
            displayUnit = "Kb";
        }

        Map<String, String> result = new HashMap<>();
        result.put("size", String.format("%.2f", totalSize));
        result.put("unit", displayUnit);

        return result;
    }

    public static Boolean falseValue(int viewId) {
        return false;
    }

    // control how often ads will be shown
    public static Boolean shouldShowAd () {
        AdManager.adShowCounter++;
        // With the counter starting at -1, the 1st, 4th, 7th and every third call after that
        // return true.
        if ((AdManager.adShowCounter % 3) == 0) {
            return true;
        } else {
            return false;
        }
    }

    public static int randomInRange(int min, int max) {
        // The result lies in [min, max): min 5 and max 10 give 5 to 9, never 10.
        return (int)(Math.random() * (max - min)) + min;
    }
    
}
