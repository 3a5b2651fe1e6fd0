/*
 * Exercises the attachments screen of one seeded asset against the test server. Files are put on
 * the server with attached, the screen is reached from the asset's details menu, and each test
 * compares the adapter's list with what the server stores. Uploads go through the add button and
 * the upload sheet, while deletes and downloads go through per-row buttons and a confirmation
 * dialog. Downloads are completed by running the recorded service Intents by hand. Paging and the
 * size limits on the app's side and on the server's side are checked last.
 */
package com.calvodex.sdp.attachments;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.attachments.AttachmentDownloadService;
import app.attachments.AttachmentImageFragment;
import com.calvodex.sdp.R;
import com.google.gson.JsonObject;
import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipInputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.AssetsB;
import start.AttachmentsB;
import start.Launch;
import start.ProgramB;
import start.Screen;

/**
 * B22 attachments of an asset, opened from its details' menu after login: the list, an image's preview,
 * two files uploaded through the upload sheet, delete after the confirmation, download of one and of all
 * (the download service saves them), and the size check on either side.
 */
@RunWith(RobolectricTestRunner.class)
public class AttachmentsTest extends ProgramB.WithServer {
    /**
     * Asset tag whose server id AssetsB.idOf looks up; the helpers that touch the server or open
     * the details all use this asset.
     */
    private static final String ASSET = "PRN-HO-01";

    /** Adds a file to the asset's attachments on the server, as the administrator had attached it. */
    private void attached(String name, String type, byte[] bytes) {
        // The file is attached on the server's side in the name of the store's first technician,
        // so the screen sees it only when it loads the list.
        server.attachB("asset_printers", AssetsB.idOf(server, ASSET), name, type, bytes, server.store.technicians.get(0));
    }

    private List<String> onServer() {
        List<String> names = new ArrayList<>();
        // Reads the server's list in its stored order; getOrDefault gives an empty list for an
        // asset with no attachments instead of null.
        for (JsonObject a : server.attachmentsB.getOrDefault(AssetsB.idOf(server, ASSET), List.of())) names.add(a.get("name").getAsString());
        return names;
    }

    /** The names of the attachments the screen's list holds. */
    static List<String> listed(Activity attachments) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's current list rather than the rows on screen, so items not yet laid
        // out still count; each item is cast to AttachmentModel.
        for (Object a : ((AttachmentsActivity) attachments).getAttachmentsAdapter().getCurrentList()) names.add(((AttachmentModel) a).getName());
        return names;
    }

    /** The asset's details from the start, then the attachments item of their menu. */
    private Activity[] detailsAndAttachments() throws Exception {
        Activity details = AttachmentsB.details(server, ASSET);
        shadowOf(details).clickMenuItem(R.id.action_attachment);
        // Launch.next waits up to 100 ms for the activity the menu item started; settling
        // afterwards lets it finish its first load before the class check.
        Activity attachments = Launch.next(Duration.ofMillis(100));
        Launch.settle();
        assertEquals(AttachmentsActivity.class, attachments.getClass());
        return new Activity[]{details, attachments};
    }

    /** The button of the attachment row that shows the file name. */
    static View rowButton(Activity attachments, String name, int button) {
        // Starts at the view showing the name and climbs its parents until one contains the
        // requested button, which is the row holding that name; the name must be listed.
        View v = AssetsB.withText(attachments.findViewById(R.id.recyclerView), name);
        while (v.findViewById(button) == null) v = (View) v.getParent();
        return v.findViewById(button);
    }

    /** The add button, then the upload sheet's Files row; the files picker answers with the given files. */
    static void upload(Activity attachments, Uri... files) {
        attachments.findViewById(R.id.fab).performClick();
        // Settling lets the upload sheet be shown before uploadFiles taps its Files row.
        Launch.settle();
        AttachmentsB.uploadFiles(attachments, files);
    }

    /** Confirms the dialog the screen shows (delete, download) after checking its question. */
    static void confirm(Activity attachments, String question) {
        // The dialog is found by the tag it was shown under, and its question is checked before
        // confirming so the wrong action cannot be confirmed unnoticed.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) attachments).getSupportFragmentManager().findFragmentByTag("javaClass");
        assertNotNull(AssetsB.withText(dialog.requireDialog().getWindow().getDecorView(), question));
        dialog.requireDialog().findViewById(R.id.positiveButton).performClick();
        // Settling after the positive button lets the confirmed action complete before the caller
        // checks the server and the list.
        Launch.settle();
    }

    @Test
    public void listPreviewAndUploadOfTwoFiles() throws Exception {
        attached("photo.png", "image/png", new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        attached("manual.pdf", "application/pdf", "%PDF-1.4".getBytes(StandardCharsets.UTF_8));
        Activity[] screens = detailsAndAttachments();
        Activity attachments = screens[1];
        // The list follows the order in which the files were attached on the server.
        assertEquals(List.of("photo.png", "manual.pdf"), listed(attachments));
        // The loaded message is read from the screen's texts; its count matches the two files
        // attached above.
        assertTrue(Screen.texts(attachments).containsAll(List.of("photo.png", "manual.pdf", "2 attachments loaded")));

        AssetsB.tap(attachments.findViewById(R.id.recyclerView), "photo.png");
        // Tapping an image row shows its preview as a fragment under the tag imageDialog, titled
        // with the file name.
        AttachmentImageFragment preview = (AttachmentImageFragment) ((FragmentActivity) attachments).getSupportFragmentManager().findFragmentByTag("imageDialog");
        assertEquals("photo.png", ((TextView) preview.requireView().findViewById(R.id.imagePreviewTitle)).getText().toString());
        preview.requireView().findViewById(R.id.imagePreviewClose).performClick();
        Launch.settle();

        // Two files picked at once are both uploaded; waitFor polls until the adapter holds four
        // entries, because the uploads complete after the click returns.
        upload(attachments, AttachmentsB.file("notes.txt", "meeting notes".getBytes(StandardCharsets.UTF_8)), AttachmentsB.file("invoice.csv", "a,b\n1,2".getBytes(StandardCharsets.UTF_8)));
        AttachmentsB.waitFor(() -> listed(attachments).size() == 4);
        assertEquals(List.of("photo.png", "manual.pdf", "notes.txt", "invoice.csv"), onServer());
        assertEquals(onServer(), listed(attachments));
        // The third stored entry is notes.txt, the first upload; its id keys the stored bytes,
        // which must equal the text that was sent.
        String notesId = server.attachmentsB.get(AssetsB.idOf(server, ASSET)).get(2).get("id").getAsString();
        assertArrayEquals("meeting notes".getBytes(StandardCharsets.UTF_8), server.attachmentFilesB.get(notesId));
        assertTrue(Screen.texts(attachments).contains("Attachments uploaded."));

        // Back hands the count to the details, whose menu badge shows it.
        attachments.onBackPressed();
        // onBackPressed only finishes the screen with a result; Robolectric does not deliver it to
        // the details, so receiveResult passes the code and intent on by hand.
        assertTrue(attachments.isFinishing());
        shadowOf(screens[0]).receiveResult(attachments.getIntent(), shadowOf(attachments).getResultCode(), shadowOf(attachments).getResultIntent());
        Launch.settle();
        // The details read the count from that result into the badge of the attachment menu item,
        // here 4.
        assertEquals("4", ((TextView) shadowOf(screens[0]).getOptionsMenu().findItem(R.id.action_attachment).getActionView().findViewById(R.id.badge)).getText().toString());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsUploaded() throws Exception {
        // With the camera permission already granted, the camera option starts the capture intent
        // instead of asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity attachments = detailsAndAttachments()[1];
        attachments.findViewById(R.id.fab).performClick();
        Launch.settle();
        List<Fragment> shown = ((FragmentActivity) attachments).getSupportFragmentManager().getFragments();
        ((DialogFragment) shown.get(shown.size() - 1)).requireDialog().findViewById(R.id.uploadCameraOption).performClick();
        Launch.settle();
        Intent camera = shadowOf(attachments).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent carries the output uri in EXTRA_OUTPUT; the test writes bytes there
        // as a camera would before answering.
        try (OutputStream out = attachments.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF});
        }
        // RESULT_OK tells the screen a photo was taken; the file at the output uri is then
        // uploaded under a name ending in .jpg.
        shadowOf(attachments).receiveResult(camera, Activity.RESULT_OK, null);
        AttachmentsB.waitFor(() -> listed(attachments).size() == 1);
        assertEquals(onServer(), listed(attachments));
        assertTrue(onServer().get(0).endsWith(".jpg"));
    }

    @Test
    public void deleteAfterConfirmingAndDownloadOneAndAll() throws Exception {
        attached("photo.png", "image/png", new byte[]{1, 2, 3});
        attached("manual.pdf", "application/pdf", new byte[]{4, 5});
        // Granting the notification permission lets the download service post the completion
        // notice read at the end.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.POST_NOTIFICATIONS");
        Activity attachments = detailsAndAttachments()[1];

        rowButton(attachments, "manual.pdf", R.id.progb_attachment_delete).performClick();
        Launch.settle();
        confirm(attachments, "Are you sure you want to delete this attachment?");
        // After confirming, the file is gone both on the server and in the screen's list.
        assertEquals(List.of("photo.png"), onServer());
        assertEquals(List.of("photo.png"), listed(attachments));

        rowButton(attachments, "photo.png", R.id.progb_attachment_download).performClick();
        Launch.settle();
        confirm(attachments, "Are you sure you want to download the file?");
        // The single download only records a start of the download service here; nothing has run
        // yet.
        Intent one = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AttachmentDownloadService.class.getName(), one.getComponent().getClassName());
        shadowOf(attachments).clickMenuItem(R.id.menuDownloadZip);
        Intent all = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The zip menu item starts the same service with is_bulk_download set; the false default
        // makes a missing extra fail.
        assertTrue(all.getBooleanExtra("is_bulk_download", false));

        // Android starts the service the screen asked for; it saves each download under Downloads.
        Robolectric.buildService(AttachmentDownloadService.class, one).create().startCommand(0, 1);
        Robolectric.buildService(AttachmentDownloadService.class, all).create().startCommand(0, 2);
        // Downloads go to the app's external Downloads directory, and the zip's name comes from
        // the file_name extra of the bulk Intent.
        File downloads = RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        File zip = new File(downloads, all.getStringExtra("file_name"));
        // photo.png was attached with 3 bytes, so a length of 3 means it was written in full; the
        // zip only has to be non-empty.
        AttachmentsB.waitFor(() -> new File(downloads, "photo.png").length() == 3 && zip.length() > 0);
        assertArrayEquals(new byte[]{1, 2, 3}, Files.readAllBytes(new File(downloads, "photo.png").toPath()));
        // After the delete only photo.png is left, so the zip holds one entry ending in that name
        // and getNextEntry returns null after it.
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip.toPath()))) {
            assertTrue(in.getNextEntry().getName().endsWith("photo.png"));
            assertNull(in.getNextEntry());
        }
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // The first posted notification's android.text extra carries the completion message.
        assertEquals("Download complete", shadowOf(notifications).getAllNotifications().get(0).extras.getCharSequence("android.text").toString());
    }

    @Test
    public void nextPageLoadsWhenTheListIsScrolledToItsEnd() throws Exception {
        // Thirty attachments, each one byte holding its index, so the list needs more than one
        // page.
        for (int i = 1; i <= 30; i++) attached("file" + i + ".txt", "text/plain", new byte[]{(byte) i});
        Activity attachments = detailsAndAttachments()[1];
        // The first load shows 25; scrolling to the last loaded row, index 24, makes the screen
        // ask for the next page, after which all 30 are listed in server order.
        assertEquals(25, listed(attachments).size());
        RecyclerView rows = attachments.findViewById(R.id.recyclerView);
        rows.scrollToPosition(24);
        AttachmentsB.waitFor(() -> listed(attachments).size() == 30);
        assertEquals(onServer(), listed(attachments));
    }

    @Test
    public void filesOverTheLimitAreRefusedWithTheirMessage() throws Exception {
        Activity attachments = detailsAndAttachments()[1];

        // The app's own check: nothing is sent.
        upload(attachments, AttachmentsB.file("video.mp4", new byte[11 * 1024 * 1024]));
        assertTrue(Screen.texts(attachments).contains("video.mp4 is larger than the allowed 10 MB."));
        assertEquals(List.of(), onServer());

        // A file the app lets through that the server's smaller limit refuses: the server's message.
        server.attachmentLimitB = 1024;
        upload(attachments, AttachmentsB.file("scan.tif", new byte[2048]));
        AttachmentsB.waitFor(() -> Screen.texts(attachments).contains("scan.tif exceeds the maximum attachment size of 1024 bytes"));
        assertEquals(List.of(), onServer());
    }
}
