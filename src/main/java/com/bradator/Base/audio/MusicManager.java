/*
 * Music-specific manager with no behaviour beyond the base class.
 */
package com.bradator.Base.audio;

public class MusicManager extends BaseAudioManager<Music> {

}
