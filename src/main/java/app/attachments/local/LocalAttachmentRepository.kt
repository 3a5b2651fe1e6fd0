package app.attachments.local

import app.personalization.PersonalizationLaunchTask

/**
 * The app's local store (the encrypted personalization DataStore) as the attachment actions hold
 * it, and the JPEG quality picked images are saved with before upload.
 */
class LocalAttachmentRepository(val database: PersonalizationLaunchTask) {

    /** JPEG quality for picked images; 100 keeps a camera file as taken (no setting lowers it). */
    fun getQuality(): Int = 100
}
