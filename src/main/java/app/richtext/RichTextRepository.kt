package app.richtext

import com.calvodex.sdp.rest.RetrofitApiProvider

/** What the rich-text editor's view model loads through: the REST client. */
class RichTextRepository(val retrofitHelper: RetrofitApiProvider)
