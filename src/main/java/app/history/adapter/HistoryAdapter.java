/*
 * Shows a RecyclerView list in which each item is a Pair of a History record and a Boolean flag,
 * where a true flag makes the row a date header and a false flag makes it an event row.
 * getItemViewType maps the flag to view type 2 or 0, onCreateViewHolder inflates the matching
 * layout and checks its required child views, and onBindViewHolder fills the row from the record.
 * Event rows sort the record's diffs by field name, then pick a title and details text from the
 * operation string. formatValue turns each diff's JSON value into display text. The date formatter
 * and span helper given to the constructor are shared by every bind.
 */
package app.history.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import bindings.EmptyStateBinding;

import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.calvodex.sdp.assets.sytabex.model.History;
import com.calvodex.sdp.base.model.SDPUserItem;

import app.util.DateFormatter;

import fields.FieldType;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import app.camera.ItemBinding;

import kotlin.text.StringsKt;

import app.forms.UiHelper;

public final class HistoryAdapter extends ListAdapter {
  /**
   * Used only by formatValue, which passes parsed epoch milliseconds to its formatDate.
   */
  public final DateFormatter actions;
  /**
   * Builds styled titles and labels for event rows; onBindViewHolder reads it through the holder's
   * adapter reference, not through this.
   */
  public final UiHelper spanFormatter;

  public HistoryAdapter(DateFormatter dateFormatter, UiHelper uiHelper) {
    // Every instance shares the same static diff callback, which ListAdapter uses to compare
    // submitted lists.
    super(HistoryAdapterDefaults.diffCallback);
    this.actions = dateFormatter;
    this.spanFormatter = uiHelper;
  }

  @Override
  public final int getItemViewType(int position) {
    // Each item must be a Pair whose second member is a Boolean header flag; any other item type
    // makes these casts throw ClassCastException.
    if (((Boolean) ((Pair) getItem(position)).getSecond()).booleanValue()) {
      // Type 2 selects the date header layout in onCreateViewHolder, and any other value selects
      // the event layout.
      return 2;
    }
    return 0;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    // Both row kinds read the same History from the Pair's first member; only the fields they show
    // differ.
    History history = (History) ((Pair) getItem(position)).getFirst();
    if (viewHolder instanceof DateViewHolder) {
      History.AcquisitionDateKotlin time = history.getTime();
      String value = time.getValue();
      // The time value is a string of epoch milliseconds, and Long.parseLong throws
      // NumberFormatException for empty, decimal or other non-integer text.
      Date date = new Date(Long.parseLong(value));
      TextView textView = ((DateViewHolder) viewHolder).binding.label;
      String format = DateFormat.getDateInstance().format(date);
      // Each hyphen in the locale's default date text becomes a space.
      textView.setText(format.replace("-", " "));
    } else if (viewHolder instanceof EventViewHolder) {
      EventViewHolder eventViewHolder = (EventViewHolder) viewHolder;
      EmptyStateBinding binding = eventViewHolder.binding;
      Context context = ((ConstraintLayout) binding.root).getContext();
      String operation = history.getOperation();
      SDPUserItem by = history.getBy();
      String name;
      // A missing user or user name gives an empty name, so the name line is still bound, just
      // blank.
      if (by == null || (name = by.getName()) == null) {
        name = "";
      }
      // This is the adapter that created the holder in onCreateViewHolder, and it supplies both
      // formatValue and the span helper.
      HistoryAdapter adapter = eventViewHolder.adapter;
      UiHelper uiHelper = adapter.spanFormatter;
      SpannableStringBuilder nameBuilder = new SpannableStringBuilder(name);
      UiHelper.Companion.applyBoldSpan(nameBuilder, name);
      ((MaterialTextView) binding.userName).setText(nameBuilder);
      History.AcquisitionDateKotlin time = history.getTime();
      String value = time.getValue();
      Date date = new Date(Long.parseLong(value));
      ((MaterialTextView) binding.time).setText(DateFormat.getTimeInstance(3).format(date));
      // This default title stays only when no branch below replaces it, for example a
      // loaned_asset_edit record with no end_time, returned_by or comments diff.
      String string = context.getString(2131887687);
      TextView titleView = (MaterialTextView) binding.title;
      titleView.setText(string);
      // Starts empty; each operation branch either replaces it or appends to it, and the
      // description step near the end appends to whatever it holds by then.
      SpannableStringBuilder details = new SpannableStringBuilder();

      // The raw diffs are filtered three times, once per field name, matched case-insensitively; a
      // null diff list leaves the filtered list null rather than empty, which is why later checks
      // test for both.
      List<History.Diff> diffs = history.getDiff();
      List<History.Diff> assetDiffs;
      if (diffs != null) {
        assetDiffs = new ArrayList<>();
        for (History.Diff item : diffs) {
          History.Diff.Field field;
          String fieldName;
          // A null entry, or one without a field, counts as a null name and never matches.
          if (item != null && (field = item.getField()) != null) {
            fieldName = field.getName();
          } else {
            fieldName = null;
          }
          if (StringsKt.equals(fieldName, "asset", true)) {
            assetDiffs.add(item);
          }
        }
      } else {
        assetDiffs = null;
      }

      diffs = history.getDiff();
      List<History.Diff> commentDiffs;
      if (diffs != null) {
        commentDiffs = new ArrayList<>();
        for (History.Diff item : diffs) {
          History.Diff.Field field;
          String fieldName;
          if (item != null && (field = item.getField()) != null) {
            fieldName = field.getName();
          } else {
            fieldName = null;
          }
          if (StringsKt.equals(fieldName, "comments", true)) {
            commentDiffs.add(item);
          }
        }
      } else {
        commentDiffs = null;
      }

      diffs = history.getDiff();
      List<History.Diff> endTimeDiffs;
      if (diffs != null) {
        endTimeDiffs = new ArrayList<>();
        for (History.Diff item : diffs) {
          History.Diff.Field field;
          String fieldName;
          if (item != null && (field = item.getField()) != null) {
            fieldName = field.getName();
          } else {
            fieldName = null;
          }
          if (StringsKt.equals(fieldName, "end_time", true)) {
            endTimeDiffs.add(item);
          }
        }
      } else {
        endTimeDiffs = null;
      }

      // Operations are compared case-insensitively, so "CREATED" and "created" take the same
      // branch; an unmatched or null operation falls through to the generic branch at the end.
      if (StringsKt.equals(operation, "created", true)) {
        titleView.setText(uiHelper.buildStyledTextWithDefaults(context.getString(2131886457), null, 6));
        // The label is passed both as the text and as the part to style, so the whole label is
        // styled.
        String assignedLabel = context.getString(2131886281) + " :";
        details = uiHelper.buildStyledTextWithDefaults(assignedLabel, assignedLabel, 4);
        String loanedLabel = context.getString(2131886783) + " :";
        SpannableStringBuilder usersBuilder = uiHelper.buildStyledTextWithDefaults(loanedLabel, loanedLabel, 4);
        // Assets are collected again here from the raw diffs rather than reusing the earlier asset
        // list.
        diffs = history.getDiff();
        if (diffs != null) {
          List<History.Diff> assets = new ArrayList<>();
          for (History.Diff item : diffs) {
            History.Diff.Field field;
            String fieldName;
            if (item != null && (field = item.getField()) != null) {
              fieldName = field.getName();
            } else {
              fieldName = null;
            }
            if (StringsKt.equals(fieldName, "asset", true)) {
              assets.add(item);
            }
          }
          // With assets A, B and C the text becomes the label followed by " A, B, C": each value
          // gets a leading space and every value except the last gets a comma.
          int index = 0;
          for (History.Diff asset : assets) {
            details.append(" " + adapter.formatValue(asset != null ? asset.getCurrentValue() : null, FieldType.STRING));
            // Separate assets with commas, except after the last one
            if (index != assets.size() - 1) {
              details.append(",");
            }
            index++;
          }
          List<History.Diff> loanedTo = new ArrayList<>();
          for (History.Diff item : diffs) {
            History.Diff.Field field;
            String fieldName;
            if (item != null && (field = item.getField()) != null) {
              fieldName = field.getName();
            } else {
              fieldName = null;
            }
            if (StringsKt.equals(fieldName, "loaned_to", true)) {
              loanedTo.add(item);
            }
          }
          History.Diff loanedDiff = loanedTo.get(0);
          // Only the first loaned_to entry is shown, formatted as a USER value.
          usersBuilder.append(adapter.formatValue(loanedDiff != null ? loanedDiff.getCurrentValue() : null, FieldType.USER));
        }
        // The loaned-to line is appended even when the record has no diffs, so such a row shows
        // both labels with no values after them.
        details.append('\n').append(usersBuilder);
      } else if (StringsKt.equals(operation, "Extended", true)) {
        titleView.setText(uiHelper.buildStyledTextWithDefaults(context.getString(2131886616), null, 6));
        SpannableStringBuilder extendedText = null;
        diffs = history.getDiff();
        if (diffs != null) {
          List<History.Diff> extendedTo = new ArrayList<>();
          for (History.Diff item : diffs) {
            History.Diff.Field field;
            String fieldName;
            if (item != null && (field = item.getField()) != null) {
              fieldName = field.getName();
            } else {
              fieldName = null;
            }
            if (StringsKt.equals(fieldName, "extended_to", true)) {
              extendedTo.add(item);
            }
          }
          // Only the first extended_to entry counts; its previous and current values fill the
          // template's two slots in that order and are then highlighted.
          History.Diff extendedDiff = extendedTo.isEmpty() ? null : extendedTo.get(0);
          if (extendedDiff != null) {
            Object[] args = new Object[2];
            String from = adapter.formatValue(extendedDiff.getPreviousValue(), FieldType.DATE);
            args[0] = from;
            String to = adapter.formatValue(extendedDiff.getCurrentValue(), FieldType.DATE);
            args[1] = to;
            String template = context.getString(2131886620);
            // Arrays.copyOf only makes a same-length copy of the arguments for the varargs call.
            String text = String.format(template, Arrays.copyOf(args, 2));
            extendedText = UiHelper.Companion.buildStyledText(text, from, to);
          }
        }
        // This fallback keeps the template's shape, with blanks in place of the dates. It applies
        // when there is no diff list, no extended_to entry, or when its first extended_to entry is null.
        if (extendedText == null) {
          String template = context.getString(2131886620);
          String text = String.format(template, Arrays.copyOf(new Object[]{" ", " "}, 2));
          extendedText = new SpannableStringBuilder(text);
        }
        details = extendedText;
      } else if (StringsKt.equals(operation, "Closed", true)) {
        titleView.setText(uiHelper.buildStyledTextWithDefaults(context.getString(2131886769), null, 6));
        SpannableStringBuilder closedText = null;
        diffs = history.getDiff();
        if (diffs != null) {
          List<History.Diff> returnedOn = new ArrayList<>();
          for (History.Diff item : diffs) {
            History.Diff.Field field;
            String fieldName;
            if (item != null && (field = item.getField()) != null) {
              fieldName = field.getName();
            } else {
              fieldName = null;
            }
            if (StringsKt.equals(fieldName, "returned_on", true)) {
              returnedOn.add(item);
            }
          }
          // Only the first returned_on entry is used; its current value fills the template's
          // single slot.
          History.Diff returnedDiff = returnedOn.isEmpty() ? null : returnedOn.get(0);
          if (returnedDiff != null) {
            String template = context.getString(2131886413);
            Object[] args = new Object[1];
            args[0] = adapter.formatValue(returnedDiff.getCurrentValue(), FieldType.DATE);
            // The return date is formatted twice, once to fill the template and once as the part
            // to style; both calls give the same text, so the styled part can be found.
            closedText = uiHelper.buildStyledTextWithDefaults(String.format(template, Arrays.copyOf(args, 1)),
                adapter.formatValue(returnedDiff.getCurrentValue(), FieldType.DATE), 4);
          }
        }
        if (closedText == null) {
          String template = context.getString(2131886413);
          // With no usable returned_on entry, a hyphen fills the slot, the same text formatValue
          // gives for missing values.
          String text = String.format(template, Arrays.copyOf(new Object[]{"-"}, 1));
          closedText = new SpannableStringBuilder(text);
        }
        details = closedText;
      } else if (StringsKt.equals(operation, "loaned_asset_edit", true)) {
        // The three checks below run in this order and each may overwrite the title and details,
        // so when both end_time and returned_by diffs exist the returned_by text wins; the comment
        // text applies only when neither is present.
        diffs = history.getDiff();
        List<History.Diff> returnedBy;
        if (diffs != null) {
          returnedBy = new ArrayList<>();
          for (History.Diff item : diffs) {
            History.Diff.Field field;
            String fieldName;
            if (item != null && (field = item.getField()) != null) {
              fieldName = field.getName();
            } else {
              fieldName = null;
            }
            if (StringsKt.equals(fieldName, "returned_by", true)) {
              returnedBy.add(item);
            }
          }
        } else {
          returnedBy = null;
        }
        if (endTimeDiffs != null && !endTimeDiffs.isEmpty()) {
          titleView.setText(uiHelper.buildStyledTextWithDefaults(context.getString(2131886616), null, 6));
          String template = context.getString(2131886619);
          History.Diff assetDiff;
          JsonElement assetValue;
          // The asset name falls back to formatValue's hyphen when there is no asset diff or its
          // first entry is null.
          if (assetDiffs != null && !assetDiffs.isEmpty() && (assetDiff = assetDiffs.get(0)) != null) {
            assetValue = assetDiff.getCurrentValue();
          } else {
            assetValue = null;
          }
          String assetName = adapter.formatValue(assetValue, FieldType.STRING);
          History.Diff endTimeDiff = endTimeDiffs.get(0);
          String previousEnd = adapter.formatValue(endTimeDiff != null ? endTimeDiff.getPreviousValue() : null, FieldType.DATE);
          endTimeDiff = endTimeDiffs.get(0);
          // The template takes the asset name, old end date and new end date, in that order.
          String text = String.format(template,
              Arrays.copyOf(new Object[]{assetName, previousEnd,
                  adapter.formatValue(endTimeDiff != null ? endTimeDiff.getCurrentValue() : null, FieldType.DATE)}, 3));
          if (assetDiffs != null && !assetDiffs.isEmpty() && (assetDiff = assetDiffs.get(0)) != null) {
            assetValue = assetDiff.getCurrentValue();
          } else {
            assetValue = null;
          }
          String highlightedAsset = adapter.formatValue(assetValue, FieldType.STRING);
          endTimeDiff = endTimeDiffs.get(0);
          String highlightedPrevious = adapter.formatValue(endTimeDiff != null ? endTimeDiff.getPreviousValue() : null, FieldType.DATE);
          // buildStyledText highlights the asset name and old end date, and the new end date then
          // gets its own bold span.
          details = UiHelper.Companion.buildStyledText(text, highlightedAsset, highlightedPrevious);
          endTimeDiff = endTimeDiffs.get(0);
          UiHelper.Companion.applyBoldSpan(details, adapter.formatValue(endTimeDiff != null ? endTimeDiff.getCurrentValue() : null, FieldType.DATE));
        }
        if (returnedBy != null && !returnedBy.isEmpty()) {
          titleView.setText(uiHelper.buildStyledTextWithDefaults(context.getString(2131887284), null, 6));
          History.Diff assetDiff;
          JsonElement assetValue;
          if (assetDiffs != null && !assetDiffs.isEmpty() && (assetDiff = assetDiffs.get(0)) != null) {
            assetValue = assetDiff.getCurrentValue();
          } else {
            assetValue = null;
          }
          String assetName = adapter.formatValue(assetValue, FieldType.STRING);
          String assignedLabel = context.getString(2131886281);
          String returnedLabel = context.getString(2131886776);
          History.Diff returnedByDiff = returnedBy.get(0);
          String returnedByName = adapter.formatValue(returnedByDiff != null ? returnedByDiff.getCurrentValue() : null, FieldType.USER);
          // Produces two lines, "label : asset" and "label : user", and buildStyledText then
          // styles both labels.
          String text = new StringBuilder().append(assignedLabel).append(" : ").append(assetName)
              .append("\n").append(returnedLabel) + " : " + returnedByName;
          String assignedTitle = context.getString(2131886281);
          String returnedTitle = context.getString(2131886776);
          details = UiHelper.Companion.buildStyledText(text, assignedTitle, returnedTitle);
        }
        // Comments are shown here only when no end_time or returned_by diff exists, so the comment
        // text cannot overwrite either of those.
        if (commentDiffs != null && !commentDiffs.isEmpty() && (endTimeDiffs == null || endTimeDiffs.isEmpty())
            && (returnedBy == null || returnedBy.isEmpty())) {
          titleView.setText(context.getString(2131887687));
          String template = context.getString(2131886419);
          History.Diff assetDiff;
          JsonElement assetValue;
          if (assetDiffs != null && !assetDiffs.isEmpty() && (assetDiff = assetDiffs.get(0)) != null) {
            assetValue = assetDiff.getCurrentValue();
          } else {
            assetValue = null;
          }
          String assetName = adapter.formatValue(assetValue, FieldType.STRING);
          History.Diff commentDiff = commentDiffs.get(0);
          String text = String.format(template,
              Arrays.copyOf(new Object[]{assetName,
                  adapter.formatValue(commentDiff != null ? commentDiff.getCurrentValue() : null, FieldType.STRING)}, 2));
          if (assetDiffs != null && !assetDiffs.isEmpty() && (assetDiff = assetDiffs.get(0)) != null) {
            assetValue = assetDiff.getCurrentValue();
          } else {
            assetValue = null;
          }
          String highlightedAsset = adapter.formatValue(assetValue, FieldType.STRING);
          commentDiff = commentDiffs.get(0);
          String highlightedComment = adapter.formatValue(commentDiff != null ? commentDiff.getCurrentValue() : null, FieldType.STRING);
          details = UiHelper.Companion.buildStyledText(text, highlightedAsset, highlightedComment);
        }
      } else {
        // Handles any other operation, including a null one. Assets are listed with a comma after
        // each, and when an end_time diff is also present the title changes and an end-date line
        // follows.
        SpannableStringBuilder assetsBuilder = new SpannableStringBuilder();
        if (assetDiffs != null && !assetDiffs.isEmpty()) {
          assetsBuilder.append(context.getString(2131886281)).append(" : ");
          String assignedLabel = context.getString(2131886281);
          UiHelper.Companion.applyBoldSpan(assetsBuilder, assignedLabel);
          for (History.Diff asset : assetDiffs) {
            assetsBuilder.append(" " + adapter.formatValue(asset != null ? asset.getCurrentValue() : null, FieldType.STRING)
                + ",");
          }
          if (endTimeDiffs != null && !endTimeDiffs.isEmpty()) {
            titleView.setText(context.getString(2131886616));
            SpannableStringBuilder appended = assetsBuilder.append('\n')
                .append(uiHelper.buildStyledTextWithDefaults(context.getString(2131886622) + " : ", null, 6));
            History.Diff endTimeDiff = endTimeDiffs.get(0);
            appended.append(adapter.formatValue(endTimeDiff != null ? endTimeDiff.getCurrentValue() : null, FieldType.DATE));
          }
        }
        // Not empty only when assets were listed. The final comma is dropped, so assets A and B
        // show as " A, B"; when an end-date line was appended the text no longer ends with a comma
        // and is kept whole.
        if (!Intrinsics.areEqual(assetsBuilder.toString(), "")) {
          // Drop the trailing comma left by the asset list
          CharSequence sequence = StringsKt.endsWith(assetsBuilder, ",", false)
              ? assetsBuilder.subSequence(0, assetsBuilder.length() - 1)
              : assetsBuilder.subSequence(0, assetsBuilder.length());
          details = new SpannableStringBuilder(sequence);
        }
        if (commentDiffs != null && !commentDiffs.isEmpty()) {
          // The comment value follows the colon with no space, and the bold span below targets the
          // label together with its colon.
          SpannableStringBuilder appended = details.append('\n').append(context.getString(2131887401)).append(" :");
          History.Diff commentDiff = commentDiffs.get(0);
          appended.append(adapter.formatValue(commentDiff != null ? commentDiff.getCurrentValue() : null, FieldType.STRING));
          String noteLabel = context.getString(2131887401) + " :";
          UiHelper.Companion.applyBoldSpan(details, noteLabel);
        }
      }

      // The description is added as a note only when no comments diff supplied one, so a row never
      // gets two note lines; empty text and the literal text "null" are skipped.
      if (commentDiffs == null || commentDiffs.isEmpty()) {
        String description = history.getDescription();
        if (description != null && !description.equals("") && !description.equals("null")) {
          details.append('\n').append(context.getString(2131887401) + " : " + description);
          String noteLabel = context.getString(2131887401);
          UiHelper.Companion.applyBoldSpan(details, noteLabel);
        }
      }
      if (!Intrinsics.areEqual(details.toString(), "") || !StringsKt.equals(details.toString(), "null", true)) {
        MaterialTextView detailsView = (MaterialTextView) binding.details;
        // 0 is View.VISIBLE.
        detailsView.setVisibility(0);
        detailsView.setText(details);
      }
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
    // Header rows need one text view; if it is missing, a NullPointerException naming the resource
    // is thrown at creation, before any bind.
    if (viewType == 2) {
      View inflate = inflater.inflate(2131493106, viewGroup, false);
      MaterialTextView dateView = (MaterialTextView) ViewBindings.findChildViewById(inflate, 2131297742);
      if (dateView != null) {
        return new DateViewHolder(new ItemBinding((LinearLayout) inflate, dateView, 1));
      }
      throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(2131297742)));
    }
    View eventView = inflater.inflate(2131493193, viewGroup, false);
    // missingId always holds the ID being looked up next, so the exception after the chain names
    // the first child that was absent.
    int missingId = 2131297582;
    // This first lookup is only checked for presence; its view is not passed into the binding.
    if ((MaterialTextView) ViewBindings.findChildViewById(eventView, 2131297582) != null) {
      missingId = 2131297684;
      MaterialTextView firstView = (MaterialTextView) ViewBindings.findChildViewById(eventView, 2131297684);
      if (firstView != null) {
        missingId = 2131297712;
        MaterialTextView secondView = (MaterialTextView) ViewBindings.findChildViewById(eventView, 2131297712);
        if (secondView != null) {
          missingId = 2131297746;
          MaterialTextView thirdView = (MaterialTextView) ViewBindings.findChildViewById(eventView, 2131297746);
          if (thirdView != null) {
            missingId = 2131297748;
            MaterialTextView fourthView = (MaterialTextView) ViewBindings.findChildViewById(eventView, 2131297748);
            if (fourthView != null) {
              // Passing this gives the holder the adapter reference that onBindViewHolder uses for
              // formatValue and the span helper.
              return new EventViewHolder(this, new EmptyStateBinding((ConstraintLayout) eventView, firstView, secondView, thirdView, fourthView, 17));
            }
          }
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(eventView.getResources().getResourceName(missingId)));
  }

  /**
   * Turns a diff's JSON value into display text and returns a hyphen when the element is null.
   * Callers pass the result straight into templates and highlight searches.
   */
  public final String formatValue(JsonElement jsonElement, FieldType fieldType) {
    String str = "-";
    if (jsonElement != null) {
      // Branches on the enum ordinal: 0 reads the object's "name" member, 1 reads its "value"
      // member as epoch milliseconds, 2 takes the element's string form, and any other ordinal
      // throws NoWhenBranchMatchedException.
      int ordinal = fieldType.ordinal();
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 2) {
            throw new NoWhenBranchMatchedException();
          }
          // A JSON null keeps the hyphen instead of reaching getAsString.
          if (!(jsonElement instanceof JsonNull)) {
            String asString = jsonElement.getAsString();
            if (asString != null) {
              str = asString;
            }
          }
        } else {
          // Gson's getAsJsonObject throws IllegalStateException if the element is not an object.
          // The nested value is first formatted as a string so that a missing or null member gives
          // the hyphen and skips parsing; a value member of 5000 passes 5000 to formatDate.
          String formatted = formatValue(jsonElement.getAsJsonObject().get("value"), FieldType.STRING);
          if (!Intrinsics.areEqual(formatted, "-")) {
            Long millis = Long.parseLong(formatted);
            str = this.actions.formatDate(millis);
          }
        }
      } else {
        // The "name" member is formatted recursively, so a missing or JSON null name also gives
        // the hyphen.
        str = formatValue(jsonElement.getAsJsonObject().get("name"), FieldType.STRING);
      }
    }
    return str;
  }
}
