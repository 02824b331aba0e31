/*
 * Lazily created singleton that caches textures by name, so each name is loaded once and later
 * requests return the same Texture object.
 */
package com.galtalix.touchhockey;

import android.content.Context;
import android.util.SparseArray;

import com.bradator.Base.Texture;

public class TextureContainer {
    private static TextureContainer instance;
    /**
     * Keyed by the name's hash code.
     */
    private SparseArray<Texture> textures = new SparseArray<>();

    public static TextureContainer getInstance() {
        if (instance == null) {
            instance = new TextureContainer();
        }
        return instance;
    }

    public Texture get(Context context, String name) {
        int key = name.hashCode();
        Texture texture = textures.get(key);
        // On a miss the texture is built with the given context and stored; on a hit the context
        // is unused.
        if (texture == null) {
            texture = new Texture(context, name);
            textures.put(key, texture);
        }
        return texture;
    }
}
