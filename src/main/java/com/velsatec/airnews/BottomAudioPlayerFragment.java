/*
 * Compact player bar that shows whichever item was last saved to the AudioPlayerDetails
 * preferences and controls its playback through the shared MediaPlayerService. Once its view
 * exists it records itself as the static instance and calls setAudioPlayer, which rebuilds the
 * item from the stored JSON and routes it by type to a set…Player method. Each of those fills in
 * the icon and title, makes a tap on the bar save the item again and open a full-screen player,
 * and passes the item's URL to setPlayControls. setPlayControls matches the play and pause buttons
 * to the service's state and rewires their clicks.
 */
package com.velsatec.airnews;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.squareup.picasso.Picasso;
import com.velsatec.airnews.view.activity.ActivityMain;

public class BottomAudioPlayerFragment extends Fragment {
    private MediaPlayerService mediaPlayerService;
    /**
     * Set in onViewCreated, so getInstance returns null until some bar has built its view.
     */
    static BottomAudioPlayerFragment instanceBottomAudioPlayerFragment;

    /**
     * Returns the most recently created bar, which has not necessarily finished building its view.
     */
    public static BottomAudioPlayerFragment getInstance() {
        return instanceBottomAudioPlayerFragment;
    }

    /**
     * Reads the static service at construction; if ActivityMain has not set it yet,
     * setPlayControls wires nothing.
     */
    public BottomAudioPlayerFragment() {
        mediaPlayerService = ActivityMain.mediaPlayerService;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_bottom_audio_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered only once the view exists, because every setter below needs getView().
        instanceBottomAudioPlayerFragment = this;
        setAudioPlayer();
    }

    /**
     * Can be called again to redraw after the stored item changes; each call replaces the click
     * listeners. An empty or unknown type draws nothing.
     */
    void setAudioPlayer() {
        // Both are null before attach and after the view is destroyed, and then nothing is drawn.
        if (getActivity() != null && getView() != null) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("AudioPlayerDetails", Context.MODE_PRIVATE);
            String type = sharedPreferences.getString("type", "");
            if (type.equals("programs") || type.equals("latest episodes")) {
                Episode ep = new Episode().JsonToEpisode(sharedPreferences.getString("detailsJson", ""));
                setProgramsPlayer(type, ep, sharedPreferences.getInt("position", 0));
            } else if (type.equals("radio")) {
                Radio rad = new Radio().JsonToRadio(sharedPreferences.getString("detailsJson", ""));
                setRadioPlayer(rad, sharedPreferences.getInt("position", 0));
            } else if (type.equals("podcasts")) {
                Podcast pod = new Podcast().JsonToPodcast(sharedPreferences.getString("detailsJson", ""));
                setPodcastsPlayer(type, pod, sharedPreferences.getInt("position", 0));
            } else if (type.equals("additionalNews")) {
                AdditionalNews an = new AdditionalNews().JsonToAdditionalNews(sharedPreferences.getString("detailsJson", ""));
                setAdditionalNewsPlayer(type, an, sharedPreferences.getInt("position", 0));
            }
        }
    }

    /**
     * type is passed in so the tap handler saves the item under the key it was read from,
     * "programs" or "latest episodes".
     */
    void setProgramsPlayer(String type, Episode episode, int position) {
        if (episode != null && position >= 0 && getView() != null && getActivity() != null) {
            RelativeLayout relativeLayout = getView().findViewById(R.id.bottomAudioPlayerLayoutWrapper);
            // Replaces any earlier listener, so a tap opens the item drawn last.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefManager prefManager = new PrefManager(getActivity().getApplicationContext());
                    // AudioPlayerActivityNew reads these saved values back; when fromBottomPlayer
                    // is true and a player exists, it reuses that player rather than calling
                    // initialise.
                    prefManager.saveAudioPlayerData(type, episode.EpisodeObjectToJson(), position, true);
                    Intent intent = new Intent(getContext(), AudioPlayerActivityNew.class);
                    startActivity(intent);
                    // Slides the full player up while this screen stays put, the reverse of that
                    // player's exit animation.
                    getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                }
            });
            ImageView icon = getView().findViewById(R.id.iconBottomAudioPlayer);
            // A null or empty thumbnail falls back to the bundled air image.
            if (episode.getThumbnail() == null || episode.getThumbnail().equals("")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(episode.getThumbnail())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = getView().findViewById(R.id.titleBottomAudioPlayer);
            // The HTML result is flattened to plain text by the concatenation; position 0 shows
            // "1. ".
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(episode.getEpisodeDescription()));
            // Spaces become %20, and hls is false here; only radio passes true.
            setPlayControls(episode.getAudioUrl().replaceAll(" ", "%20"), false);
        }
    }

    void setPodcastsPlayer(String type, Podcast podcast, int position) {
        if (podcast != null && position >= 0 && getView() != null && getActivity() != null) {
            RelativeLayout relativeLayout = getView().findViewById(R.id.bottomAudioPlayerLayoutWrapper);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefManager prefManager = new PrefManager(getActivity().getApplicationContext());
                    // Saved under the same type key it was read with, so the full player takes its
                    // podcasts branch.
                    prefManager.saveAudioPlayerData(type, podcast.PodcastObjectToJson(), position, true);
                    Intent intent = new Intent(getContext(), AudioPlayerActivityNew.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                }
            });
            ImageView icon = getView().findViewById(R.id.iconBottomAudioPlayer);
            if (podcast.getImage() == null || podcast.getImage().equals("")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(podcast.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = getView().findViewById(R.id.titleBottomAudioPlayer);
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(podcast.getTitle()));
            // Same control wiring as for episodes, using the podcast's audio URL.
            setPlayControls(podcast.getAudioUrl().replaceAll(" ", "%20"), false);
        }
    }

    void setAdditionalNewsPlayer(String type, AdditionalNews additionalNews, int position) {
        if (additionalNews != null && position >= 0 && getView() != null && getActivity() != null) {
            RelativeLayout relativeLayout = getView().findViewById(R.id.bottomAudioPlayerLayoutWrapper);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefManager prefManager = new PrefManager(getActivity().getApplicationContext());
                    // Serialised with AdditionalNewsToJson and read back with JsonToAdditionalNews
                    // in the full player.
                    prefManager.saveAudioPlayerData(type, additionalNews.AdditionalNewsToJson(), position, true);
                    Intent intent = new Intent(getContext(), AudioPlayerActivityNew.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                }
            });
            ImageView icon = getView().findViewById(R.id.iconBottomAudioPlayer);
            // Also treats the literal string "null" as a missing image.
            if (additionalNews.getImage() == null || additionalNews.getImage().equals("") || additionalNews.getImage().equals("null")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(additionalNews.getImage())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = getView().findViewById(R.id.titleBottomAudioPlayer);
            title.setText(String.valueOf(position + 1) + ". " + Html.fromHtml(additionalNews.getTitle()));
            // Same control wiring as for episodes, using the news item's audio URL.
            setPlayControls(additionalNews.getAudioUrl().replaceAll(" ", "%20"), false);
        }
    }

    void setRadioPlayer(Radio radio, int position) {
        // Unlike the other types, radio shows no list number in its title and is always saved
        // under the "radio" key.
        if (radio != null && position >= 0 && getView() != null && getActivity() != null) {
            RelativeLayout relativeLayout = getView().findViewById(R.id.bottomAudioPlayerLayoutWrapper);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefManager prefManager = new PrefManager(getActivity().getApplicationContext());
                    prefManager.saveAudioPlayerData("radio", radio.RadioObjectToJson(), position, true);
                    Intent intent = new Intent(getContext(), AudioPlayerActivity.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.bottom_up, R.anim.stay);
                }
            });
            ImageView icon = getView().findViewById(R.id.iconBottomAudioPlayer);
            if (radio.getThumbnail() == null || radio.getThumbnail().equals("")) {
                Picasso.get()
                        .load(R.mipmap.air)
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            } else {
                Picasso.get()
                        .load(radio.getThumbnail())
                        .fit()
                        .transform(new RoundedCornersTransform(20, 0))
                        .into(icon);
            }
            TextView title = getView().findViewById(R.id.titleBottomAudioPlayer);
            title.setText(Html.fromHtml(radio.getTitle()));
            // The only call that passes hls as true; the stream URL comes from getLink, not an
            // audio URL field.
            setPlayControls(radio.getLink().replaceAll(" ", "%20"), true);
        }
    }

    /**
     * Each call replaces both listeners, so the buttons act on the URL from the latest setter
     * call. Nothing is wired while the service is null; it is read only when the fragment is
     * constructed.
     */
    void setPlayControls(String audioUrl, boolean hls) {
        if (getView() != null && getActivity() != null && mediaPlayerService != null) {
            final ImageView play = getView().findViewById(R.id.play);
            final ImageView pause = getView().findViewById(R.id.pause);
            // The initial buttons follow the service, so the bar shows pause whenever something is
            // playing, even if it is a different item.
            if (mediaPlayerService.isPlaying()) {
                Log.d("player", "playing");
                play.setVisibility(View.GONE);
                pause.setVisibility(View.VISIBLE);
            } else {
                Log.d("player", "not playing");
                pause.setVisibility(View.GONE);
                play.setVisibility(View.VISIBLE);
            }
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // play reports whether playback started; on false the play button stays
                    // visible.
                    if (mediaPlayerService.play(audioUrl, hls)) {
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    } else {
                        pause.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                    }
                }
            });
            pause.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Works like the play handler: only a successful pause brings back the play
                    // button.
                    if (mediaPlayerService.pause()) {
                        pause.setVisibility(View.GONE);
                        play.setVisibility(View.VISIBLE);
                    } else {
                        play.setVisibility(View.GONE);
                        pause.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }
}
