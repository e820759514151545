// Stand-in for OneWay's ad SDK, which is not served.
package mobi.oneway.export.AdListener;

public interface OWRewardedAdListener extends OWAdListener {
}
