/*
 * Holds the app delegate and the REST API provider for attachment work; the upload coroutine
 * passes this object to AttachmentJobs.uploadAll, and the class adds no behavior of its own.
 */
package app.attachments;

import com.calvodex.sdp.rest.RetrofitApiProvider;
import com.calvodex.sdp.utils.AppDelegate;

public final class AttachmentRepository {
    public final AppDelegate appDelegate;
    public final RetrofitApiProvider retrofitHelper;

    public AttachmentRepository(AppDelegate appDelegate, RetrofitApiProvider retrofitHelper) {
        this.appDelegate = appDelegate;
        this.retrofitHelper = retrofitHelper;
    }


}
