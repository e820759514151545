// Stand-in for OneWay's ad SDK, which is not served.
package mobi.oneway.export.enums;

public enum OnewayAdCloseType {
    COMPLETED,
    SKIPPED
}
