package com.bridazo.pro.beeztel;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SortedList;

import com.bridazo.pro.beeztel.filetype.FileCategory;
import com.bridazo.pro.beeztel.filetype.ui.adapter.FileAdapter;
import com.bridazo.pro.beeztel.filetype.ui.adapter.SortableFileAdapter;
import com.bridazo.pro.beeztel.filetype.ui.holder.FileViewHolder;
import com.bridazo.pro.beeztel.filetype.ui.model.FileItem;
import com.bridazo.pro.beeztel.filetype.ui.sort.SizeAscendingComparator;
import com.bridazo.pro.beeztel.filetype.ui.sort.SizeDescendingComparator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class FileItemRulesTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private FileItem item(String name, long size) throws Exception {
        File f = folder.newFile(name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            // setLength gives the file exactly this size without writing its bytes.
            raf.setLength(size);
        }
        FileItem item = new FileItem();
        item.setFileAndComputeSize(f);
        // Only the text after the last dot is passed, so the item's name becomes the extension, as
        // the "jpg" check below shows.
        item.setNameAndResolveCategory(name.substring(name.lastIndexOf('.') + 1));
        return item;
    }

    @Test
    public void sizeIsShownInWholeKbThenMbThenGbOverAThousand() throws Exception {
        FileItem small = item("a.txt", 1500);
        // 1500 / 1024 = 1.46, shown as a whole 1 Kb.
        assertEquals(1f, small.getDisplaySize(), 0.001);
        assertEquals("Kb", small.getSizeUnit());
        FileItem medium = item("b.mp4", 3_500_000);
        // 3,500,000 / 1024 / 1024 = 3.338, shown as 3.34 Mb.
        assertEquals("3.34", String.format("%.2f", medium.getDisplaySize()));
        assertEquals("Mb", medium.getSizeUnit());
        FileItem large = item("c.iso", 2_147_483_648L);
        // 2^31 bytes is 2048 Mb, which is over a thousand, so it shows as 2048 / 1000 = 2.05 Gb
        // rather than 2.00.
        assertEquals("2.05", String.format("%.2f", large.getDisplaySize()));
        assertEquals("Gb", large.getSizeUnit());
        // 2^31 is one past Integer.MAX_VALUE, so the size must be held as a long.
        assertEquals(2_147_483_648L, large.sizeBytes);
    }

    @Test
    public void categoryComesFromTheExtensionSets() throws Exception {
        assertEquals(FileCategory.IMAGE, item("p.jpg", 1).getCategory());
        assertEquals(FileCategory.PDF, item("r.pdf", 1).getCategory());
        // xlw counts as a document, not a spreadsheet.
        assertEquals(FileCategory.DOCUMENT, item("s.xlw", 1).getCategory());
        assertEquals(FileCategory.SPREADSHEET, item("t.xlsx", 1).getCategory());
        // An extension outside every set falls to OTHERS.
        assertEquals(FileCategory.OTHERS, item("u.ace", 1).getCategory());
        assertEquals("jpg", item("v.jpg", 1).getName());
    }

    @Test
    public void sortCallbacksOrderBySizeAndTakeANullComparator() throws Exception {
        FileItem a = item("a.pdf", 10), b = item("b.pdf", 30), c = item("c.pdf", 20);
        // A null click listener is accepted.
        FileAdapter adapter = new FileAdapter(null, new SizeDescendingComparator(), R.layout.simple_fileitem);
        adapter.addItem(a);
        adapter.addItem(b);
        adapter.addItem(c);
        // Descending sizes 30, 20, 10 put b first and a last.
        assertEquals(b, adapter.visibleItems.get(0));
        assertEquals(a, adapter.visibleItems.get(2));

        adapter = new FileAdapter(null, new SizeAscendingComparator(), R.layout.simple_fileitem);
        // The items are added out of order, so the result shows sorting and not insertion order.
        adapter.addItem(b);
        adapter.addItem(a);
        adapter.addItem(c);
        assertEquals(a, adapter.visibleItems.get(0));
        assertEquals(b, adapter.visibleItems.get(2));

        adapter = new FileAdapter(null, null, R.layout.simple_fileitem);
        adapter.addItem(a);
        adapter.addItem(b);
        adapter.addItem(c);
        // a is added twice, and the list keeps one copy even though every pair compares equal.
        adapter.addItem(a);
        SortedList<FileItem> all = adapter.visibleItems;
        Set<FileItem> listed = new HashSet<>();
        // The items are collected as a set because with no comparator their order is not fixed.
        for (int i = 0; i < all.size(); i++) listed.add(all.get(i));
        assertEquals(3, all.size());
        assertEquals(Set.of(a, b, c), listed);
    }

    @Test
    public void recycledRowsForgetAnEarlierFilesClickAndADeleteLeavesNothingSelected() throws Exception {
        FileItem readable = item("a.pdf", 10), other = item("b.pdf", 20);
        FileItem gone = new FileItem();
        // The file is never created, so this item names a missing file.
        gone.setFileAndComputeSize(new File(folder.getRoot(), "gone.pdf"));
        gone.setNameAndResolveCategory("pdf");
        List<FileItem> clicked = new ArrayList<>();
        FileAdapter files = new FileAdapter((item, view) -> clicked.add(item), new SizeDescendingComparator(), R.layout.simple_fileitem);
        SortableFileAdapter sortable = new SortableFileAdapter((item, view) -> clicked.add(item), new SizeDescendingComparator(), R.layout.tools_cleaning_views_fileitem);
        files.addItem(readable);
        files.addItem(gone);
        sortable.addItem(readable);
        sortable.addItem(gone);
        for (RecyclerView.Adapter<FileViewHolder> adapter : List.<RecyclerView.Adapter<FileViewHolder>>of(files, sortable)) {
            FileViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
            // The row is bound again to the second item, which must drop the first item's click
            // handling.
            adapter.onBindViewHolder(row, 0);
            adapter.onBindViewHolder(row, 1);
            row.itemView.performClick();
        }
        // No click is reported, because each row was last bound to the missing file.
        assertEquals(List.of(), clicked);

        files.selectItem(readable);
        // other was never added to sortable. After the delete, nothing may stay selected.
        sortable.selectItem(other);
        files.deleteSelected();
        sortable.deleteSelected();
        assertEquals(0, files.getSelectedSize());
        assertEquals(0, sortable.getSelectedSize());
    }
}
