package app.config;

/**
 * A leaf value of the personalization tree (app.prefs.tree: BoolValue, BytesValue, DoubleValue,
 * LongValue, StringValue); TreeNodeUtils reads and writes the tree's leaves as these.
 */
public abstract class ConfigValue {
}
