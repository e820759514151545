// Stand-in for OneWay's ad SDK, which is not served: the stand-in's own errors.
package mobi.oneway.export.enums;

public enum OnewaySdkError {
    SHOW_ERROR,
    NOT_CONFIGURED,
    INVALID_ARGUMENT
}
