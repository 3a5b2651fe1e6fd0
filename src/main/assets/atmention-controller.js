// @mentions in program B's rich-text editor (RichTextEditor.html loads the script the app names).
// Typing "@" and a name asks the app for matching users (Android.onAtPressed); any other key closes
// the suggestions (Android.onPressedNonAtChar). A picked user arrives as a mention_parent_tag span.
var mentionRichEditor = (function () {
  var box = document.getElementById('editor');

  function mentionAt(node) {
    while (node && node !== box) {
      if (node.nodeType === 1 && (node.classList.contains('mention_parent_tag') || node.hasAttribute('is_parent_tag'))) return node;
      node = node.parentNode;
    }
    return null;
  }

  function cursorNode() {
    var sel = window.getSelection();
    return sel.rangeCount ? sel.getRangeAt(0).startContainer : null;
  }

  /** The "@word" just before the cursor, or null. */
  function typedMention() {
    var sel = window.getSelection();
    if (!sel.rangeCount) return null;
    var range = sel.getRangeAt(0), node = range.startContainer;
    if (node.nodeType !== 3) return null;
    var before = node.textContent.substring(0, range.startOffset), at = before.lastIndexOf('@');
    if (at < 0 || /\s/.test(before.substring(at + 1))) return null;
    return { text: before.substring(at), start: at, end: range.startOffset };
  }

  box.addEventListener('keyup', function () {
    var m = typedMention();
    if (m) Android.onAtPressed(m.text, 0, m.start, m.end, 'false');
    else Android.onPressedNonAtChar();
  });

  box.addEventListener('click', function (e) {
    var tag = mentionAt(e.target);
    if (tag) Android.onMentionTagClicked(tag.getAttribute('data-id') || '');
  });

  return {
    showUserSuggestion: function (text, viaToolbar) {
      var m = typedMention();
      Android.onAtPressed(text, 0, m ? m.start : 0, m ? m.end : 0, viaToolbar);
    },
    isCursorPlacedInMentionTag: function () { return mentionAt(cursorNode()) !== null; },
    isNonTechnicianMentioned: function () {
      return Array.prototype.some.call(box.querySelectorAll('.mention_parent_tag, [is_parent_tag]'), function (tag) {
        return tag.getAttribute('data-technician') === 'false';
      });
    }
  };
})();
