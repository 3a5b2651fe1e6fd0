package app.forms;

import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/** The span that draws one address of the suggestion field as a chip; it keeps the chip's details. */
public final class ChipImageSpan extends ImageSpan {
    public final ChipDetail chipDetail;

    public ChipImageSpan(Drawable drawable, ChipDetail chipDetail) {
        super(drawable, ImageSpan.ALIGN_BOTTOM);
        this.chipDetail = chipDetail;
    }

    public final ChipDetail getChipDetail() {
        return this.chipDetail;
    }
}
