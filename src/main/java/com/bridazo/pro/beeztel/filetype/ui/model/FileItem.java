package com.bridazo.pro.beeztel.filetype.ui.model;

import com.bridazo.pro.beeztel.R;
import com.bridazo.pro.beeztel.filetype.FileCategory;
import com.bridazo.pro.beeztel.filetype.FileTypes;

import java.io.File;

/**
 * One file found by a scan. Its name is the extension it was found by, which also decides its
 * category; its size is kept in bytes and as the value and unit shown on its row.
 */
public class FileItem {
    public long sizeBytes;
    private float displaySize;
    private String sizeUnit;
    private File file;
    private String name;
    private FileCategory category = FileCategory.OTHERS;
    private boolean selected;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Scales the size the way Utils.formatTotalSize does: whole Kb first, then Mb over 1024 Kb and
     * Gb over 1000 Mb.
     */
    public void setFileAndComputeSize(File file) {
        this.file = file;
        sizeBytes = file.length();
        displaySize = sizeBytes / 1024;
        sizeUnit = "Kb";
        if (displaySize > 1024) {
            displaySize /= 1024;
            sizeUnit = "Mb";
            if (displaySize > 1000) {
                displaySize /= 1000;
                sizeUnit = "Gb";
            }
        }
    }

    public void setNameAndResolveCategory(String ext) {
        name = ext;
        if (FileTypes.getImageExtensions().contains(ext)) category = FileCategory.IMAGE;
        else if (FileTypes.getVideoExtensions().contains(ext)) category = FileCategory.VIDEO;
        else if (FileTypes.getAudioExtensions().contains(ext)) category = FileCategory.AUDIO;
        else if (FileTypes.getDocumentExtensions().contains(ext)) category = FileCategory.DOCUMENT;
        else if (FileTypes.getPdfExtensions().contains(ext)) category = FileCategory.PDF;
        else if (FileTypes.getCompressedExtensions().contains(ext)) category = FileCategory.COMPRESSED;
        else if (FileTypes.getAndroidExtensions().contains(ext)) category = FileCategory.ANDROID;
        else if (FileTypes.getEbookExtensions().contains(ext)) category = FileCategory.EBOOKS;
        else if (FileTypes.getSpreadsheetExtensions().contains(ext)) category = FileCategory.SPREADSHEET;
        else if (FileTypes.getPowerpointExtensions().contains(ext)) category = FileCategory.POWERPOINT;
        else if (FileTypes.getSystemExtensions().contains(ext)) category = FileCategory.SYSTEM;
        else category = FileCategory.OTHERS;
    }

    public String getName() {
        return name;
    }

    public File getFile() {
        return file;
    }

    public float getDisplaySize() {
        return displaySize;
    }

    public String getSizeUnit() {
        return sizeUnit;
    }

    public FileCategory getCategory() {
        return category;
    }

    /** The row's icon, after the drawables FilesList previews each kind with. */
    public int getIconRes() {
        switch (category) {
            case ANDROID:
                return R.drawable.ic_baseline_android_24;
            case PDF:
                return R.drawable.ic_baseline_picture_as_pdf_24;
            case SPREADSHEET:
                return R.drawable.ic_baseline_calculate_24;
            case AUDIO:
            case VIDEO:
                return R.drawable.ic_baseline_music_video_24;
            case DOCUMENT:
                return R.drawable.ic_baseline_file_open_24;
            default:
                return R.drawable.ic_baseline_device_unknown_24;
        }
    }

    /**
     * True when the app can read the file's content, which the preview opens; other files are
     * shown without a preview.
     */
    public boolean isPrivate() {
        return file != null && file.canRead();
    }
}
