/*
 * Serializable pairing of one SwapBody with its damages, each carrying its photos;
 * SwapBodyAggregator fills it on load and the save calls write the body, damages and photos from
 * it.
 */
package app.core;

import java.io.Serializable;
import java.util.List;

public class SwapBodyAggregate implements Serializable {
    private SwapBody body;
    private List<SwapBodyDamage> damages;

    public SwapBody getBody() {
        return this.body;
    }

    public SwapBodyAggregate setBody(SwapBody body) {
        this.body = body;
        return this;
    }

    public List<SwapBodyDamage> getDamages() {
        return this.damages;
    }

    public SwapBodyAggregate setDamages(List<SwapBodyDamage> damages) {
        this.damages = damages;
        return this;
    }
}
