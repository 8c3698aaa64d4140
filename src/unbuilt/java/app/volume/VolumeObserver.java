/*
 * Reacts to content-change notifications by reading the music stream's volume as a fraction and,
 * when it differs from the last value seen, storing it and sending "setDeviceVolume" to each
 * registered session. Each constructor fixes a mode and the type of volumeSource, and onChange
 * uses the mode to pick the matching read and push methods. Both push paths write the volume into
 * the shared VolumeHolder, fill its empty registry with a singleton, then send to each session's
 * target receiver. currentVolume is the only mutable state, and it is written only from onChange.
 */
package app.volume;

import state.SessionRegistry;
import state.VolumeHolder;

import audio.AudioEngine;

import session.EventKind;

import bridge.EventLogger;
import bridge.VolumeListener;
import bridge.StateInfo;

import events.TrackingEvent;

import mic.MicCalculator;

import entry.SessionEntry;

import target.BridgeTarget;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;

public final class VolumeObserver extends ContentObserver {

    public final AudioManager audioManager;
    /**
     * Holds the last fraction pushed, in the range 0 to 1. It starts at 0f, so a first change that
     * still reads 0 sends nothing.
     */
    public float currentVolume;

    public final Object volumeSource;
    public final VolumeListener listener;
    // 0: AudioEngine source with EventLogger sessions, 1: MicCalculator source with SessionRegistry entries
    public final int mode;

    public final Context context;

    public float getVolumeFraction() {
        AudioManager am;
        am = audioManager;
        // stream 3 is the music stream
        int streamVolume = am.getStreamVolume(3);
        int streamMaxVolume = am.getStreamMaxVolume(3);
        ((AudioEngine)volumeSource).getClass();
        float volfrac = 0;
        // A zero maximum or a zero volume both yield 0, which avoids dividing by zero. For
        // example, volume 7 of a maximum of 15 gives about 0.467, and the clamp keeps the result
        // at most 1.0.
        if (streamMaxVolume > 0 && streamVolume > 0) {
            volfrac = ((float)streamVolume)/streamMaxVolume;
            if (volfrac > 1.0) { volfrac = 1.0f; }
        }
        return (volfrac);
    }

    public void pushVolumeToDevices() {
        float volume = currentVolume;
        EventLogger currentbrokerproxy;
        VolumeHolder holder = (VolumeHolder) listener;
        holder.volume = (volume);
        // The registry is filled with the EventLogger singleton when empty; if a different type
        // was stored there, the cast below throws ClassCastException.
        if (holder.registry == null) {
            holder.registry = EventLogger.INSTANCE;
        }
        currentbrokerproxy = (EventLogger) holder.registry;
        // Sessions are iterated through a read-only view, so the loop cannot add or remove them.
        // Each target's receiver gets the volume together with that target's id.
        for (
            EventKind currentdevice : Collections.unmodifiableCollection (
                currentbrokerproxy.sessions
            )
        ) {
            BridgeTarget currentdeviceproxy = (
                currentdevice.target
            );
            StateInfo.INSTANCE.send (
                currentdeviceproxy.getReceiver(),
                "setDeviceVolume", volume,
                currentdeviceproxy.id
            );
        } 
    }

    public float getVolumeFractionAlt() {
        AudioManager am;
        am = audioManager;
        // stream 3 is the music stream
        int streamVolume = am.getStreamVolume(3);
        int streamMaxVolume = am.getStreamMaxVolume(3);
        MicCalculator micCalc = (MicCalculator) volumeSource;
        micCalc.getClass();
        float volfrac = 0;
        // Same arithmetic as getVolumeFraction; the cast above requires volumeSource to be a
        // MicCalculator.
        if (streamMaxVolume > 0 && streamVolume > 0) {
            volfrac = ((float)streamVolume)/streamMaxVolume;
            if (volfrac > 1.0) { volfrac = 1.0f; }
        }
        return (volfrac);
    }

    public void pushVolumeToOthers() {
        float volume = currentVolume;
        SessionRegistry currentbrokerproxy;
        VolumeHolder holder = (VolumeHolder) listener;
        holder.volume = (volume);
        // The registry is filled the same way here, but with the SessionRegistry singleton. This
        // path sends only the volume, without a target id.
        if (holder.registry == null) {
            holder.registry = SessionRegistry.INSTANCE;
        }
        currentbrokerproxy = (SessionRegistry) holder.registry;
        for (
            SessionEntry currentdevice : Collections.unmodifiableCollection (
                currentbrokerproxy.sessions
            )
        ) {
            TrackingEvent.send (
                currentdevice.target.getReceiver(),
                "setDeviceVolume", volume
            );
        } 
    }

    public VolumeObserver(
        Handler h,
        Context ctx,
        AudioEngine audioEngine,
        VolumeHolder logger
    ) {
        super(h);

        this.mode = 0;

        this.context = ctx;
        // The AudioManager is fetched once from the context at construction and reused for every
        // read.
        this.audioManager = ((AudioManager)(this.context.getSystemService(Context.AUDIO_SERVICE)));
        this.volumeSource = audioEngine;
        this.listener = logger;
    }

    public VolumeObserver(Handler h, Context ctx, MicCalculator micCalc, VolumeHolder logger) {
        super(h);

        this.mode = 1;


        this.context = ctx;
        final Object systemService = this.context.getSystemService(Context.AUDIO_SERVICE);

        audioManager = ((AudioManager)systemService);
        volumeSource = micCalc;
        listener = logger;
    }

    @Override
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newvolfrac;

        // Any mode other than 0 takes the default branch. Because the float comparison is exact, a
        // push happens only when the computed fraction changes, so repeated notifications at the
        // same level send nothing.
        switch(this.mode) {
            case 0: {
                newvolfrac = getVolumeFraction();
                if (newvolfrac != this.currentVolume) {
                    this.currentVolume = newvolfrac;
                    pushVolumeToDevices();
                }
                break;
            }
            default: {
                newvolfrac = getVolumeFractionAlt();
                if (newvolfrac != currentVolume) {
                    currentVolume = newvolfrac;
                    pushVolumeToOthers();
                }
            }
        }
    }

}
