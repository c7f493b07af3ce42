package app.core;

import java.util.Collection;
import java.util.Map;

import app.core.aVV;
import app.core.aWC;
import app.core.aXe;

class ValuesMapperLazy implements aWC<Map<Long, PageItems>, aVV<PageItems>> {
    final ItemRepository3 owner;
    ValuesMapperLazy(ItemRepository3 owner) {
        this.owner = owner;
    }
    @Override
    public aVV<PageItems> c(Map<Long, PageItems> cache) {
        // Hands the live values view to aXe; HashMap order is not fixed.
        Collection<PageItems> items = cache.values();
        return aVV.a(new aXe(items));
    }
}
