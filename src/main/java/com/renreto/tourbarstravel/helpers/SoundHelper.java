/*
 * Plays one of nine bundled sounds by file name, but only when the ringer is in normal mode.
 * Before each play it saves the current music-stream volume, unless a saved value is already held,
 * and then raises that stream to its maximum. Each sound runs in its own PlayMedia task. That
 * task's completion listener releases the player, puts the saved volume back and clears it, so the
 * next play saves a fresh value. getSoundUri maps the same names to android.resource URIs.
 */
package com.renreto.tourbarstravel.helpers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;

import com.renreto.tourbarstravel.R;
import com.renreto.tourbarstravel.RenretoApplication;

public class SoundHelper {
    /**
     * Used for the AudioManager and for creating each MediaPlayer; the ringer check uses the
     * application instance instead.
     */
    private Context mContext;
    /** The media volume to put back when the sound ends; null while no sound has raised it. */
    private Integer mMusicVolume;
    public SoundHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Silent and vibrate modes block sound; normal mode and any other value allow it.
     */
    public boolean isSoundAllowed()
    {

        AudioManager am = (AudioManager) RenretoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
        switch (am.getRingerMode()) {
            case AudioManager.RINGER_MODE_SILENT:
                return false;
            case AudioManager.RINGER_MODE_VIBRATE:
                return false;
            case AudioManager.RINGER_MODE_NORMAL:
                return true;
        }
        return true;
    }

    public static Uri getSoundUri (String sound)
    {
        switch(sound)
        {
            case "reject.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.reject);
            case "approve.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.approve);
            case "chat.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.chat);
            case "comeback.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.comeback);
            case "graceful.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.graceful);
            case "springtime.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.springtime);
            case "update.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.update);
            case "visitors.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.visitors);
            case "yourturn.mp3":return Uri.parse("android.resource://" + RenretoApplication.getInstance().getApplicationContext().getPackageName() + "/" + R.raw.yourturn);
        }
        return null;
    }


    /**
     * The name must be non-null, since a switch on a null String throws NullPointerException.
     */
    public void playSound(String sound) {
        if (!isSoundAllowed())
            return;

        final AudioManager am = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Saving only when null keeps the first pre-play volume when plays overlap. With music at
        // 5 of 15, a first call saves 5 and sets 15, a second call during playback keeps 5 saved,
        // and the first completion restores 5.
        if (mMusicVolume == null)
            mMusicVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
        //second argument is the volume,0-max_volume
        am.setStreamVolume(AudioManager.STREAM_MUSIC, am.getStreamMaxVolume(AudioManager.STREAM_MUSIC), 0);


        // Names map first to an index and then to a raw resource; a name outside the nine leaves
        // the index at -1 and starts no task.
        int nSound = -1;
        switch(sound)
        {
            case "reject.mp3":nSound = 0;break;
            case "approve.mp3":nSound = 1;break;
            case "chat.mp3": nSound = 2;break;
            case "comeback.mp3":nSound = 3;break;
            case "graceful.mp3":nSound = 4;break;
            case "springtime.mp3":nSound = 5;break;
            case "update.mp3":nSound = 6;break;
            case "visitors.mp3":nSound = 7;break;
            case "yourturn.mp3":nSound = 8;break;

        }

        switch (nSound) {

            case 0:
                new PlayMedia().execute(R.raw.reject);
                break;
            case 1:
                new PlayMedia().execute(R.raw.approve);
                break;
            case 2:
                new PlayMedia().execute(R.raw.chat);
                break;
            case 3:
                new PlayMedia().execute(R.raw.comeback);
                break;
            case 4:
                new PlayMedia().execute(R.raw.graceful);
                break;
            case 5:
                new PlayMedia().execute(R.raw.springtime);
                break;
            case 6:
                new PlayMedia().execute(R.raw.update);
                break;
            case 7:
                new PlayMedia().execute(R.raw.visitors);
                break;
            case 8:
                new PlayMedia().execute(R.raw.yourturn);
                break;
        }
    }

    /**
     * One task per play, each holding its own player, so overlapping sounds do not share a
     * MediaPlayer.
     */
    public class PlayMedia extends AsyncTask<Integer, Void, Void> implements MediaPlayer.OnPreparedListener {
        private MediaPlayer mediaPlayer;


        @Override
        protected Void doInBackground(Integer... integers) {
            Integer resId = integers[0];
            // MediaPlayer.create returns a player that is already prepared, so start can follow at
            // once.
            mediaPlayer = MediaPlayer.create(mContext, resId);
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Frees the player once its sound ends; because the saved volume is then
                    // cleared, the restore runs at most once per saved value.
                    mp.release();
                    if (mMusicVolume != null) {
                        ((AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, mMusicVolume, 0);
                        mMusicVolume = null;
                    }
                }
            });
            mediaPlayer.start();
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            mediaPlayer.start();
        }
    }
}
