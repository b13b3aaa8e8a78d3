/*
 * Mirrors one SharedPreferences file into a page of switches, toggle buttons, a dropdown and
 * number inputs. onCreateView opens the file, fills the dropdown, looks up every view into a field
 * and calls SettingsHelper.apply. It then calls loadSettings to copy stored values onto the views.
 * Only after that does it attach listeners, each given this fragment and an integer code. Because
 * of this order, the setChecked and setText calls in loadSettings reach no listener. loadSettings
 * dereferences every view field and the preferences, so it can only run after those assignments.
 */
package ro.quadebex.launcher.ui.fragment;

import settings.SettingsHelper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.fragment.app.Fragment;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;

import ro.quadebex.launcher.R;

import strings.StringDecoder;

import listeners.FpsLimitListener;
import listeners.NumberEditorActionListener;
import listeners.NumberTextWatcher;
import listeners.SettingsCheckedListener;
import listeners.SettingsClickListener;
import listeners.SettingsItemClickListener;

public class SettingsPageFragment extends Fragment {
    /**
     * Used as code 0 for several listener kinds below; it is a code, not a setting value.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * The five number inputs are each paired with an editor-action listener and a text watcher
     * that share one code from 0 to 4.
     */
    public TextInputEditText fontSizeInput;
    public TextInputEditText chatPosXInput;
    public TextInputEditText chatPosYInput;
    public TextInputEditText chatSizeXInput;
    public TextInputEditText chatSizeYInput;
    /**
     * Switch fields are assigned in onCreateView and read by loadSettings; cleo, aml and monet are
     * hidden but still assigned and loaded.
     */
    public MaterialSwitch voiceSwitch;
    public MaterialSwitch timestampSwitch;
    public MaterialSwitch fullscreenSwitch;
    public MaterialSwitch fastConnectSwitch;
    public MaterialSwitch displayFpsSwitch;
    public MaterialSwitch systemKeyboardSwitch;
    public MaterialSwitch newInterfaceSwitch;
    public MaterialSwitch cleoSwitch;
    public MaterialSwitch amlSwitch;
    public MaterialSwitch monetSwitch;
    public MaterialSwitch modLoaderSwitch;
    public MaterialSwitch modifySwitch;
    public MaterialButton chatPlusButton;
    public MaterialButtonToggleGroup fpsLimitGroup;
    public MaterialButton chatStringsButton;
    public MaterialButton dataLiteButton;
    public MaterialButton dataFullButton;
    public MaterialButton chatMinusButton;
    /**
     * Shows one of two entries, chosen by a stored int index.
     */
    public MaterialAutoCompleteTextView sampVersionDropdown;
    /**
     * Opened once in onCreateView; every read in loadSettings and the dropdown setup goes through
     * this instance.
     */
    public SharedPreferences preferences;

    /**
     * Only reads preferences and sets views; nothing is written back. Each read has a default, so
     * with an empty file every switch is off and the fps group selects 60. The chat strings button
     * shows 5 and the inputs show 28.0, 100, 10, 400 and 150.
     */
    public final void loadSettings()
    {
        this.newInterfaceSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30644603771286L), false));
        this.systemKeyboardSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30704733313430L), false));
        this.timestampSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30773452790166L), false));
        this.fullscreenSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30816402463126L), false));
        this.displayFpsSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30863647103382L), false));
        this.voiceSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30915186710934L), false));
        this.fastConnectSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-30962431351190L), false));
        this.cleoSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-31018265926038L), false));
        this.amlSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-31074100500886L), false));
        this.monetSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-31125640108438L), false));
        this.modLoaderSwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-31185769650582L), false));
        this.modifySwitch.setChecked(this.preferences.getBoolean(StringDecoder.decode(-31228719323542L), false));

        // Each data button is checked only when its stored string equals its own decoded
        // comparison value; the two buttons are evaluated independently, so neither setting clears
        // the other here.
        this.dataFullButton.setChecked(this.preferences.getString(StringDecoder.decode(-31284553898390L), StringDecoder.decode(-31331798538646L)).equals(StringDecoder.decode(-31353273375126L)));
        this.dataLiteButton.setChecked(this.preferences.getString(StringDecoder.decode(-31374748211606L), StringDecoder.decode(-31421992851862L)).equals(StringDecoder.decode(-31443467688342L)));

        // Three lookups, each with default 60. A first value of 60 selects the 60 button;
        // otherwise a second value of 90 selects 90, or a third value of 120 selects 120. Anything
        // else, such as 75, falls back to 60. The group always ends with exactly one of the three
        // buttons checked.
        if (this.preferences.getInt(StringDecoder.decode(-31464942524822L), 60) == 60) {
            this.fpsLimitGroup.check(R.id.fpslimit_60);
        } else if (this.preferences.getInt(StringDecoder.decode(-31507892197782L), 60) == 90) {
            this.fpsLimitGroup.check(R.id.fpslimit_90);
        } else if (this.preferences.getInt(StringDecoder.decode(-31550841870742L), 60) == 120) {
            this.fpsLimitGroup.check(R.id.fpslimit_120);
        } else {
            this.fpsLimitGroup.check(R.id.fpslimit_60);
        }

        // The minus and plus buttons are reset to unchecked so they act as plain steppers, with
        // the stored count, default 5, shown as text on the middle button.
        this.chatMinusButton.setChecked(false);
        this.chatStringsButton.setText(String.valueOf(preferences.getInt(StringDecoder.decode(-31593791543702L), 5)));
        this.chatPlusButton.setChecked(false);
        // Font size is read as a float, so default 28 is shown as 28.0, while the position and
        // size values are ints and show without a decimal, for example 100 and 400.
        this.fontSizeInput.setText(String.valueOf(preferences.getFloat(StringDecoder.decode(-31649626118550L), 28)));
        this.chatPosXInput.setText(String.valueOf(preferences.getInt(StringDecoder.decode(-31692575791510L), 100)));
        this.chatPosYInput.setText(String.valueOf(preferences.getInt(StringDecoder.decode(-31735525464470L), 10)));
        this.chatSizeXInput.setText(String.valueOf(preferences.getInt(StringDecoder.decode(-31778475137430L), 400)));
        this.chatSizeYInput.setText(String.valueOf(preferences.getInt(StringDecoder.decode(-31825719777686L), 150)));
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View content = layoutInflater.inflate(R.layout.fragment_settings_page, viewGroup, false);

        // MODE_PRIVATE on the activity's preferences; the name is decoded at runtime, like every
        // key in this class.
        this.preferences = requireActivity().getSharedPreferences(StringDecoder.decode(-30464215144854L), Context.MODE_PRIVATE);
        this.sampVersionDropdown = content.findViewById(R.id.samp_version);

        String[] items = {StringDecoder.decode(-30524344686998L), StringDecoder.decode(-30550114490774L)};

        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), R.layout.layout_setting_samp_version, items);

        sampVersionDropdown.setAdapter(adapter);
        // The stored int indexes items directly with default 0, so it must be 0 or 1. The false
        // argument keeps the dropdown from filtering its suggestions to the new text.
        sampVersionDropdown.setText(items[preferences.getInt(StringDecoder.decode(-30588769196438L), 0)], false);

        this.voiceSwitch = content.findViewById(R.id.voice_switch);
        this.timestampSwitch = content.findViewById(R.id.timestamp_switch);
        this.fullscreenSwitch = content.findViewById(R.id.fullscreen_switch);
        this.fastConnectSwitch = content.findViewById(R.id.fastconnect_switch);
        this.displayFpsSwitch = content.findViewById(R.id.displayfps_switch);
        this.newInterfaceSwitch = content.findViewById(R.id.newinterface_switch);
        this.systemKeyboardSwitch = content.findViewById(R.id.systemkeyboard_switch);
        this.cleoSwitch = content.findViewById(R.id.cleo_switch);
        this.amlSwitch = content.findViewById(R.id.aml_switch);
        this.monetSwitch = content.findViewById(R.id.monet_switch);
        this.modLoaderSwitch = content.findViewById(R.id.modloader_switch);
        this.modifySwitch = content.findViewById(R.id.modify_switch);
        this.dataFullButton = content.findViewById(R.id.data_full);
        this.dataLiteButton = content.findViewById(R.id.data_lite);
        this.fpsLimitGroup = content.findViewById(R.id.fpslimit_layout);
        this.chatMinusButton = content.findViewById(R.id.chat_minus);
        this.chatStringsButton = content.findViewById(R.id.chat_strings);
        this.chatPlusButton = content.findViewById(R.id.chat_plus);
        this.fontSizeInput = content.findViewById(R.id.fontsize);
        this.chatPosXInput = content.findViewById(R.id.chatposx);
        this.chatPosYInput = content.findViewById(R.id.chatposy);
        this.chatSizeXInput = content.findViewById(R.id.chatsizex);
        this.chatSizeYInput = content.findViewById(R.id.chatsizey);

        // Hidden with GONE yet still loaded by loadSettings and given listeners below, so their
        // checked state still follows the preferences.
        this.cleoSwitch.setVisibility(View.GONE);
        this.amlSwitch.setVisibility(View.GONE);
        this.monetSwitch.setVisibility(View.GONE);

        MaterialButton restoreButton = content.findViewById(R.id.restore_button);
        // SettingsClickListener codes: restore 0, data full 1, data lite 2, chat minus 3, chat
        // plus 4.
        restoreButton.setOnClickListener(new SettingsClickListener(this, DEFAULT_VALUE));

        // Runs with the context before loadSettings fills any view.
        SettingsHelper.apply(requireContext());

        // A listener attached earlier would fire for each setChecked here that changes a switch's
        // state.
        loadSettings();

        sampVersionDropdown.setOnItemClickListener(new SettingsItemClickListener(this));
        // Switch codes run 4 through 11 down this list, then 0 through 3 for aml, monet, mod
        // loader and modify, so each of 0 to 11 is used by exactly one switch.
        newInterfaceSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(4, this));
        systemKeyboardSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(5, this));
        timestampSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(6, this));
        fullscreenSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(7, this));
        fastConnectSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(8, this));
        voiceSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(9, this));
        displayFpsSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(10, this));
        cleoSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(11, this));
        amlSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(DEFAULT_VALUE, this));
        monetSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(1, this));
        modLoaderSwitch.setOnCheckedChangeListener(new SettingsCheckedListener(2, this));
        modifySwitch.setOnCheckedChangeListener(new SettingsCheckedListener(3, this));
        dataFullButton.setOnClickListener(new SettingsClickListener(this, 1));
        dataLiteButton.setOnClickListener(new SettingsClickListener(this, 2));
        // Added after loadSettings, so button changes made in
        // loadSettings before this point are not reported.
        fpsLimitGroup.addOnButtonCheckedListener(new FpsLimitListener(this));
        // The stepper listeners are set after loadSettings wrote the initial count into
        // chatStringsButton.
        this.chatMinusButton.setOnClickListener(new SettingsClickListener(this, 3));
        this.chatPlusButton.setOnClickListener(new SettingsClickListener(this, 4));
        // Each input uses the same code for both its listeners: font size 0, chat X 1, chat Y 2,
        // size X 3, size Y 4. The text watchers are added after loadSettings set the text, so the
        // initial values do not trigger them.
        this.fontSizeInput.setOnEditorActionListener(new NumberEditorActionListener(DEFAULT_VALUE, this));
        this.fontSizeInput.addTextChangedListener(new NumberTextWatcher(this, DEFAULT_VALUE));
        this.chatPosXInput.setOnEditorActionListener(new NumberEditorActionListener(1, this));
        this.chatPosXInput.addTextChangedListener(new NumberTextWatcher(this, 1));
        this.chatPosYInput.setOnEditorActionListener(new NumberEditorActionListener(2, this));
        this.chatPosYInput.addTextChangedListener(new NumberTextWatcher(this, 2));
        this.chatSizeXInput.setOnEditorActionListener(new NumberEditorActionListener(3, this));
        this.chatSizeXInput.addTextChangedListener(new NumberTextWatcher(this, 3));
        this.chatSizeYInput.setOnEditorActionListener(new NumberEditorActionListener(4, this));
        this.chatSizeYInput.addTextChangedListener(new NumberTextWatcher(this, 4));

        // Returned with every view showing stored values and every listener attached.
        return content;
    }
}
