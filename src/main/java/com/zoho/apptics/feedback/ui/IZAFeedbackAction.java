/*
 * Read access to the attachment, image and video lists and an index.
 */
package com.zoho.apptics.feedback.ui;

import java.util.ArrayList;

public interface IZAFeedbackAction {
    ArrayList getAttachments();

    ArrayList getImages();

    int getIndex();

    ArrayList getVideos();
}
