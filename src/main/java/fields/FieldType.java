package fields;

/**
 * How a history diff value is shown (HistoryAdapter.formatValue): a user by its "name", a date
 * from its "value" in epoch milliseconds, or the value's plain text.
 */
public enum FieldType {
    USER,
    DATE,
    STRING
}
