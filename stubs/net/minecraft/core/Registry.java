// Stand-in for Minecraft's Registry: ids to values in registration order, plus tags.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class Registry<T> {
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> ids = new HashMap<>();
    private final List<T> byIndex = new ArrayList<>();
    private final Map<TagKey<T>, List<T>> tags = new HashMap<>();

    /**
     * Nothing is ever frozen, so registration works at any time, whereas Minecraft's built-in
     * registries refuse new entries once frozen.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        if (byId.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
        ids.put(value, id);
        byIndex.add(value);
        return value;
    }

    public ResourceLocation m_7981_(T value) {
        return ids.get(value);
    }

    public Optional<T> m_6612_(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /**
     * Tag contents come only from tag() calls, whereas Minecraft loads them from data-pack tag
     * files.
     */
    public Optional<List<Holder<T>>> m_203431_(TagKey<T> tag) {
        List<T> values = tags.get(tag);
        return values == null ? Optional.empty() : Optional.of(values.stream().map(Holder::new).toList());
    }

    @SafeVarargs
    public final void tag(TagKey<T> tag, T... values) {
        tags.computeIfAbsent(tag, key -> new ArrayList<>()).addAll(List.of(values));
    }

    public boolean isIn(TagKey<T> tag, T value) {
        return tags.getOrDefault(tag, List.of()).contains(value);
    }

    public int indexOf(T value) {
        return byIndex.indexOf(value);
    }

    public T byIndex(int index) {
        return byIndex.get(index);
    }

    public Map<ResourceLocation, T> entries() {
        return byId;
    }
}
