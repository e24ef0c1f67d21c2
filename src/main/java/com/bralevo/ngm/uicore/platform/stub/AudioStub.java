/*
 * An Audio implementation that declares no members; StubPlatform.Builder uses it as its default
 * audio.
 */
package com.bralevo.ngm.uicore.platform.stub;

import playn.core.Audio;

public class AudioStub implements Audio {
}
