// Stand-in for Sigmob's ad SDK, which is not served: what the mediation layer hands an adapter.
package com.sigmob.sdk.common.models;

import java.util.Map;

/** One placement of a mediated network, with that network's options. */
public class ADStrategy {
    private final String placement_id;
    private final Map<String, Object> options;

    public ADStrategy(String placement_id, Map<String, Object> options) {
        this.placement_id = placement_id;
        this.options = options;
    }

    public String getPlacement_id() {
        return placement_id;
    }

    public Map<String, Object> getOptions() {
        return options;
    }
}
