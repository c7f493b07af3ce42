/*
 * Process-wide registry with three independent stores: plugins listed by concrete class, instances
 * set explicitly per type, and one plugin per interface type. getInstances prefers an explicitly
 * set instance. Otherwise it returns every listed plugin of the requested type in registration
 * order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum PluginRegistry {
  INSTANCE;

  /**
   * A plain HashMap, unlike the other two maps, keyed by the interface type given to
   * registerPlugin.
   */
  private Map<Class, ServiceMarker> pluginsByClass = new HashMap<>();
  private Map<Class, ServiceMarker> registeredPlugins = Collections.synchronizedMap(new LinkedHashMap<>());
  private Map<Class, Object> instances = new ConcurrentHashMap<>();

  public final void addPlugin(ServiceMarker plugin) { // must implement ServiceMarker
    Class type = plugin.getClass();
    // Keyed by concrete class, so adding a second plugin of the same class replaces the first
    // while keeping its original position.
    registeredPlugins.put(type, plugin);
  }

  public final void removePlugin(Class type) {
    registeredPlugins.remove(type);
  }

  public final <T> void registerInstance(Class<T> type, T instance) {
    instances.put(type, instance);
  }

  public final <T> void unregisterInstance(Class<T> type) {
    instances.remove(type);
  }

  public final <T> List<T> getInstances(Class<T> type) {
    List<T> list = new ArrayList<>();
    T instance = (T) instances.get(type);
    if (instance != null) {
      list.add(instance);
    } else {
      // Iterating a synchronized map's values needs the map's own lock to avoid concurrent
      // modification during the scan.
      synchronized (registeredPlugins) {
        for (ServiceMarker plugin : registeredPlugins.values()) {
          if (type.isInstance(plugin)) {
            list.add((T) plugin);
          }
        }
      }
    }
    return list;
  }

  public final <T> T registerPlugin(Class<T> type, ServiceMarker plugin) {
    if (type.isInstance(plugin)) {
      pluginsByClass.put(type, plugin);
      return (T) plugin;
    } else {
      throw new IllegalArgumentException("Plugin is not an instance of defined interfaceClass.");
    }
  }

  public final <T> T getPlugin(Class<T> type) {
    return (T) pluginsByClass.get(type);
  }
}
