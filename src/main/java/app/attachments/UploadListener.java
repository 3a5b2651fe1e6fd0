package app.attachments;

/**
 * onSuccess may receive an empty list.
 */
public abstract interface UploadListener {
    
    public abstract void onSuccess(java.util.List result);
    
    public abstract void onError(java.lang.String failureString);
}
