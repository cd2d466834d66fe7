package com.valnetra.mobile;

public final class R {
    private R() {}
    public static final class array {
        private array() {}

        public static final int dyn_period = 2130903040;

        public static final int echogram_mode = 2130903041;

        public static final int ftp_protocol = 2130903042;

        public static final int hardware_button_entries = 2130903043;

        public static final int hardware_button_values = 2130903044;

        public static final int language_entries = 2130903045;

        public static final int language_values = 2130903046;

        public static final int measurements_type = 2130903047;

        public static final int number_of_meas_units_entries = 2130903048;

        public static final int number_of_meas_units_values = 2130903049;

        public static final int pressure_units_entries = 2130903050;

        public static final int pressure_units_values = 2130903051;

        public static final int reply_entries = 2130903052;

        public static final int reply_values = 2130903053;
    }
    public static final class attr {
        private attr() {}

        public static final int fullscreenBackgroundColor = 2130969140;

        public static final int fullscreenTextColor = 2130969141;
    }
    public static final class color {
        private color() {}

        public static final int accent = 2131099673;

        public static final int accent_button = 2131099674;

        public static final int alarmColor = 2131099677;

        public static final int black = 2131099684;

        public static final int black_overlay = 2131099685;

        public static final int bspsColor = 2131099692;

        public static final int buttonAccentColor = 2131099693;

        public static final int buttonWrite = 2131099694;

        public static final int buttonWriteColor = 2131099695;

        public static final int checkbox_text = 2131099704;

        public static final int clearButtonColor = 2131099705;

        public static final int clear_button = 2131099706;

        public static final int color7 = 2131099707;

        public static final int colorAccent = 2131099708;

        public static final int colorPrimary = 2131099709;

        public static final int colorPrimaryDark = 2131099710;

        public static final int colorPrimaryVariant = 2131099711;

        public static final int currentMeasurementColor = 2131099712;

        public static final int disableButtonBackgroundColor = 2131099755;

        public static final int disableButtonTextColor = 2131099756;

        public static final int disabled_text = 2131099757;

        public static final int divider = 2131099758;

        public static final int dynColor = 2131099759;

        public static final int dyn_button = 2131099760;

        public static final int echoColor = 2131099761;

        public static final int echo_button = 2131099762;

        public static final int icons = 2131099769;

        public static final int light_blue_600 = 2131099823;

        public static final int light_blue_900 = 2131099824;

        public static final int light_blue_A200 = 2131099825;

        public static final int light_blue_A400 = 2131099826;

        public static final int loadColor = 2131099827;

        public static final int movementColor = 2131100293;

        public static final int notAvailableColor = 2131100349;

        public static final int pColor = 2131100353;

        public static final int pressureColor = 2131100355;

        public static final int primary = 2131100356;

        public static final int primary_dark = 2131100357;

        public static final int primary_light = 2131100360;

        public static final int primary_text = 2131100363;

        public static final int ptColor = 2131100368;

        public static final int purple_200 = 2131100369;

        public static final int purple_500 = 2131100370;

        public static final int purple_700 = 2131100371;

        public static final int secondary_text = 2131100374;

        public static final int selectedColor = 2131100379;

        public static final int selectedMeasurementColor = 2131100380;

        public static final int selectedMeasurementColor1 = 2131100381;

        public static final int selectedMeasurementColor3 = 2131100382;

        public static final int syncTimeColor = 2131100389;

        public static final int teal_200 = 2131100390;

        public static final int teal_700 = 2131100391;

        public static final int temperatureColor = 2131100392;

        public static final int testBspsColor = 2131100393;

        public static final int test_bsps_button = 2131100394;

        public static final int unselectedColor = 2131100397;

        public static final int vtColor = 2131100398;

        public static final int vt_button = 2131100399;

        public static final int white = 2131100400;
    }
    public static final class dimen {
        private dimen() {}

        public static final int activity_horizontal_margin = 2131165265;

        public static final int activity_vertical_margin = 2131165266;

        public static final int fab_margin = 2131165330;

        public static final int nav_header_height = 2131166108;

        public static final int nav_header_vertical_spacing = 2131166109;

        public static final int text_margin = 2131166142;
    }
    public static final class drawable {
        private drawable() {}

        public static final int alarm_background = 2131230840;

        public static final int alarm_border = 2131230841;

        public static final int alarm_border_small = 2131230842;

        public static final int background_splash = 2131230845;

        public static final int dyn_rounded_bg = 2131230859;

        public static final int echo_rounded_bg = 2131230860;

        public static final int ic_active = 2131230861;

        public static final int ic_battery_0 = 2131230864;

        public static final int ic_battery_1 = 2131230865;

        public static final int ic_battery_2 = 2131230866;

        public static final int ic_battery_3 = 2131230867;

        public static final int ic_battery_4 = 2131230868;

        public static final int ic_battery_5 = 2131230869;

        public static final int ic_battery_6 = 2131230870;

        public static final int ic_battery_7 = 2131230871;

        public static final int ic_battery_alert = 2131230872;

        public static final int ic_calc = 2131230873;

        public static final int ic_checked = 2131230880;

        public static final int ic_checked_2 = 2131230881;

        public static final int ic_circle = 2131230882;

        public static final int ic_delete = 2131230885;

        public static final int ic_delete_sweep = 2131230886;

        public static final int ic_disconnect = 2131230887;

        public static final int ic_done = 2131230888;

        public static final int ic_edit = 2131230889;

        public static final int ic_filter = 2131230890;

        public static final int ic_fit = 2131230891;

        public static final int ic_img = 2131230892;

        public static final int ic_language = 2131230894;

        public static final int ic_launcher_background = 2131230895;

        public static final int ic_launcher_foreground = 2131230896;

        public static final int ic_logo = 2131230897;

        public static final int ic_mail = 2131230901;

        public static final int ic_menu_app_settings = 2131230902;

        public static final int ic_menu_camera = 2131230903;

        public static final int ic_menu_gallery = 2131230904;

        public static final int ic_menu_manuals = 2131230905;

        public static final int ic_menu_measurements = 2131230906;

        public static final int ic_menu_mgt = 2131230907;

        public static final int ic_menu_sensor_calibration = 2131230908;

        public static final int ic_menu_sensor_settings = 2131230909;

        public static final int ic_menu_slideshow = 2131230910;

        public static final int ic_mock_echogram_chart = 2131230911;

        public static final int ic_restart_searching = 2131230916;

        public static final int ic_save = 2131230917;

        public static final int ic_save_confirm = 2131230918;

        public static final int ic_schedule_add = 2131230919;

        public static final int ic_schedule_add_disabled = 2131230920;

        public static final int ic_schedule_delete = 2131230921;

        public static final int ic_schedule_delete2 = 2131230922;

        public static final int ic_schedule_down = 2131230923;

        public static final int ic_schedule_down_disabled = 2131230924;

        public static final int ic_schedule_up = 2131230925;

        public static final int ic_schedule_up_disabled = 2131230926;

        public static final int ic_select_all = 2131230928;

        public static final int ic_send = 2131230929;

        public static final int ic_send_request = 2131230930;

        public static final int ic_sending_active = 2131230931;

        public static final int ic_sending_complete = 2131230932;

        public static final int ic_sending_completed = 2131230933;

        public static final int ic_sending_in_progress = 2131230934;

        public static final int ic_sending_none = 2131230935;

        public static final int ic_sensor_settings = 2131230936;

        public static final int ic_skip = 2131230937;

        public static final int ic_sound = 2131230938;

        public static final int ic_spinner_frame = 2131230939;

        public static final int ic_stopwatch = 2131230940;

        public static final int ic_undo = 2131230941;

        public static final int ic_user = 2131230942;

        public static final int ic_vibration = 2131230943;

        public static final int ic_warning = 2131230944;

        public static final int ic_wellbook_params = 2131230945;

        public static final int llcg_rounded_bg = 2131230996;

        public static final int logo_splash = 2131230997;

        public static final int restore = 2131231070;

        public static final int rounded_bg = 2131231071;

        public static final int schedule_add_button = 2131231072;

        public static final int schedule_down_button = 2131231073;

        public static final int schedule_up_button = 2131231074;

        public static final int tab_layout_bg = 2131231076;

        public static final int tabs_selector = 2131231077;
    }
    public static final class id {
        private id() {}

        public static final int action_delete = 2131361864;

        public static final int action_mail = 2131361870;

        public static final int action_select_all = 2131361876;

        public static final int action_settings = 2131361877;

        public static final int acousticVelocityLabel = 2131361845;

        public static final int acoustic_velocity = 2131361846;

        public static final int acsVelocityTableLabel = 2131361847;

        public static final int acs_velocity_manually_check_box = 2131361848;

        public static final int acs_velocity_table = 2131361849;

        public static final int activationScreenButton = 2131361881;

        public static final int activation_code = 2131361882;

        public static final int active = 2131361883;

        public static final int add_button = 2131361886;

        public static final int additional_group = 2131361887;

        public static final int alarm_text = 2131361888;

        public static final int all = 2131361891;

        public static final int allReadCheckBox = 2131361892;

        public static final int all_radio_button = 2131361894;

        public static final int annulus_pressure = 2131361899;

        public static final int answer = 2131361900;

        public static final int answerMarker = 2131361901;

        public static final int answerTimeLabel = 2131361902;

        public static final int answer_time = 2131361903;

        public static final int appId = 2131361906;

        public static final int app_bar_main = 2131361907;

        public static final int application_id = 2131361908;

        public static final int autoConnect = 2131361916;

        public static final int autoGroup = 2131361917;

        public static final int autoMeteringRadioButton = 2131361918;

        public static final int avg_load = 2131361919;

        public static final int barrier = 2131361927;

        public static final int batChangeTime = 2131361929;

        public static final int batDepasTime = 2131361930;

        public static final int batDynRecN = 2131361931;

        public static final int batMeasN = 2131361932;

        public static final int batOnN = 2131361933;

        public static final int batRecN = 2131361934;

        public static final int batValveRecN = 2131361935;

        public static final int batWorkTime = 2131361936;

        public static final int battery = 2131361937;

        public static final int batteryPercent = 2131361938;

        public static final int battery_voltage = 2131361939;

        public static final int begin_time = 2131361941;

        public static final int blockButtonsPanel = 2131361944;

        public static final int bottomPosition = 2131361947;

        public static final int bsps3ModeCheckBox = 2131361962;

        public static final int bspsTestButton = 2131361963;

        public static final int bufferPressure = 2131361964;

        public static final int buffer_pressure = 2131361965;

        public static final int button13 = 2131361967;

        public static final int button14 = 2131361968;

        public static final int button15 = 2131361969;

        public static final int button16 = 2131361970;

        public static final int button17 = 2131361971;

        public static final int button18 = 2131361972;

        public static final int buttons = 2131361975;

        public static final int buttons_group = 2131361976;

        public static final int calcButton = 2131361978;

        public static final int calc_debit = 2131361979;

        public static final int calc_group = 2131361980;

        public static final int category = 2131361985;

        public static final int chart = 2131361994;

        public static final int checkBox = 2131361995;

        public static final int checkForUpdateButton = 2131361996;

        public static final int check_critical_level = 2131361997;

        public static final int check_critical_level_check_box = 2131361998;

        public static final int check_critical_level_group = 2131361999;

        public static final int check_critical_level_label = 2131362000;

        public static final int checked = 2131362002;

        public static final int clearButton = 2131362005;

        public static final int clear_button = 2131362006;

        public static final int close_button = 2131362011;

        public static final int close_connection_button = 2131362012;

        public static final int companyName = 2131362016;

        public static final int connectInfo = 2131362019;

        public static final int container = 2131362021;

        public static final int content = 2131362023;

        public static final int cp0 = 2131362039;

        public static final int cp1 = 2131362040;

        public static final int cp2 = 2131362041;

        public static final int cp3 = 2131362042;

        public static final int cp4 = 2131362043;

        public static final int cp5 = 2131362044;

        public static final int cpLabel = 2131362045;

        public static final int cpLabel0 = 2131362046;

        public static final int cpLabel1 = 2131362047;

        public static final int cpLabel2 = 2131362048;

        public static final int cpLabel3 = 2131362049;

        public static final int cpLabel4 = 2131362050;

        public static final int cpLabel5 = 2131362051;

        public static final int cpt0 = 2131362052;

        public static final int cpt1 = 2131362053;

        public static final int cpt2 = 2131362054;

        public static final int cpt3 = 2131362055;

        public static final int cpt4 = 2131362056;

        public static final int cpt5 = 2131362057;

        public static final int cpt6 = 2131362058;

        public static final int cpt7 = 2131362059;

        public static final int cpt8 = 2131362060;

        public static final int cpt9 = 2131362061;

        public static final int cptLabel = 2131362062;

        public static final int crankholeNumber = 2131362064;

        public static final int ct0 = 2131362065;

        public static final int ct1 = 2131362066;

        public static final int ct2 = 2131362067;

        public static final int ctLabel = 2131362068;

        public static final int ctLabel0 = 2131362069;

        public static final int ctLabel1 = 2131362070;

        public static final int ctLabel2 = 2131362071;

        public static final int current_pressure = 2131362073;

        public static final int current_pressure_label = 2131362074;

        public static final int current_temperature = 2131362075;

        public static final int current_temperature_label = 2131362076;

        public static final int date = 2131362081;

        public static final int dateTime = 2131362082;

        public static final int date_range_radio_button = 2131362084;

        public static final int datetime = 2131362085;

        public static final int datetimeTextView = 2131362086;

        public static final int datetime_label = 2131362087;

        public static final int delete = 2131362092;

        public static final int deleteButton = 2131362093;

        public static final int delete_button = 2131362094;

        public static final int description = 2131362097;

        public static final int device_temperature = 2131362115;

        public static final int disconnectButton = 2131362123;

        public static final int divider = 2131362125;

        public static final int divider1 = 2131362126;

        public static final int divider10 = 2131362127;

        public static final int divider11 = 2131362128;

        public static final int divider12 = 2131362129;

        public static final int divider13 = 2131362130;

        public static final int divider14 = 2131362131;

        public static final int divider15 = 2131362132;

        public static final int divider16 = 2131362133;

        public static final int divider17 = 2131362134;

        public static final int divider18 = 2131362135;

        public static final int divider19 = 2131362136;

        public static final int divider2 = 2131362137;

        public static final int divider20 = 2131362138;

        public static final int divider21 = 2131362139;

        public static final int divider22 = 2131362140;

        public static final int divider23 = 2131362141;

        public static final int divider24 = 2131362142;

        public static final int divider3 = 2131362143;

        public static final int divider4 = 2131362144;

        public static final int divider5 = 2131362145;

        public static final int divider6 = 2131362146;

        public static final int divider7 = 2131362147;

        public static final int divider8 = 2131362148;

        public static final int divider9 = 2131362149;

        public static final int dogRstN = 2131362150;

        public static final int done = 2131362151;

        public static final int down_button = 2131362152;

        public static final int drawer_layout = 2131362161;

        public static final int drpress = 2131362163;

        public static final int drpress_label = 2131362164;

        public static final int duration = 2131362166;

        public static final int durationLabel = 2131362167;

        public static final int durationSwitch = 2131362168;

        public static final int durationUnit = 2131362169;

        public static final int durationUnlimited = 2131362170;

        public static final int duration_label = 2131362171;

        public static final int dyn = 2131362172;

        public static final int dynRecN = 2131362173;

        public static final int dyn_view_scrollview = 2131362174;

        public static final int dynamic_mode = 2131362175;

        public static final int dynamogram_chart = 2131362176;

        public static final int dynamogram_chart_title = 2131362177;

        public static final int echo = 2131362182;

        public static final int echoRecN = 2131362183;

        public static final int echogram = 2131362184;

        public static final int echogramDurationLabel = 2131362185;

        public static final int echogramGroup = 2131362186;

        public static final int echogram_chart = 2131362187;

        public static final int echogram_chart_title = 2131362188;

        public static final int echogram_duration = 2131362189;

        public static final int echogram_mode = 2131362190;

        public static final int edit = 2131362191;

        public static final int editScheduleButton = 2131362192;

        public static final int editTextTextPassword2 = 2131362193;

        public static final int editTextTextPassword3 = 2131362194;

        public static final int editTextTextPassword4 = 2131362195;

        public static final int editTextTextPassword5 = 2131362196;

        public static final int edit_schedule_button = 2131362198;

        public static final int edit_shedule_button = 2131362199;

        public static final int email = 2131362201;

        public static final int emptyStateLayout = 2131362203;

        public static final int end_time = 2131362207;

        public static final int etSearch = 2131362211;

        public static final int everyDayRecTime = 2131362212;

        public static final int extra_parameters_button = 2131362218;

        public static final int extra_parameters_group = 2131362219;

        public static final int field = 2131362222;

        public static final int filter = 2131362227;

        public static final int filterCloseButton = 2131362228;

        public static final int filterDivider = 2131362229;

        public static final int filterImage = 2131362230;

        public static final int filterProgressBar = 2131362231;

        public static final int filterType = 2131362232;

        public static final int filterTypeLabel = 2131362233;

        public static final int filterWell = 2131362234;

        public static final int filterWellLabel = 2131362235;

        public static final int finishRoundButton = 2131362236;

        public static final int finish_button = 2131362237;

        public static final int first = 2131362238;

        public static final int firstMarker = 2131362239;

        public static final int firstSeekBar = 2131362240;

        public static final int fit = 2131362241;

        public static final int for_last_days_radio_button = 2131362250;

        public static final int gain = 2131362256;

        public static final int gainGroup = 2131362257;

        public static final int gainLabel = 2131362258;

        public static final int gas_equipment = 2131362259;

        public static final int gas_equipment_check_box = 2131362260;

        public static final int gas_equipment_group = 2131362261;

        public static final int gas_equipment_label = 2131362262;

        public static final int goRoundButton = 2131362265;

        public static final int guideline = 2131362298;

        public static final int guideline2 = 2131362299;

        public static final int guideline3 = 2131362300;

        public static final int hand_mode_check_box = 2131362301;

        public static final int header = 2131362302;

        public static final int imageView = 2131362317;

        public static final int imageView2 = 2131362318;

        public static final int imageView3 = 2131362319;

        public static final int imageView4 = 2131362320;

        public static final int include = 2131362322;

        public static final int index = 2131362325;

        public static final int infoGroup = 2131362327;

        public static final int info_group = 2131362332;

        public static final int interval = 2131362334;

        public static final int intervalRecPeriod = 2131362335;

        public static final int is_llcg = 2131362338;

        public static final int isk = 2131362340;

        public static final int isk_group = 2131362341;

        public static final int itemDateLabel = 2131362343;

        public static final int itemFirstValueLabel = 2131362344;

        public static final int itemFlow3 = 2131362345;

        public static final int itemFlow4 = 2131362346;

        public static final int itemMail = 2131362347;

        public static final int itemSecondValueLabel = 2131362348;

        public static final int itemTimeLabel = 2131362349;

        public static final int itemTypeLabel = 2131362350;

        public static final int itemWellLabel = 2131362351;

        public static final int labelDogRstN = 2131362356;

        public static final int labelLockUpRstN = 2131362357;

        public static final int labelNfcRstN = 2131362358;

        public static final int labelPinRstN = 2131362359;

        public static final int labelRstN = 2131362360;

        public static final int labelSoftRstN = 2131362361;

        public static final int lastEndTime = 2131362363;

        public static final int lastEndTimeLabel = 2131362364;

        public static final int lastMeasDatetime = 2131362365;

        public static final int lastPressure = 2131362366;

        public static final int lastPressureLabel = 2131362367;

        public static final int lastTemperature = 2131362368;

        public static final int lastTemperatureLabel = 2131362369;

        public static final int last_days = 2131362370;

        public static final int last_llcg_radio_button = 2131362371;

        public static final int last_measurement_datetime = 2131362372;

        public static final int last_measurement_datetime_label = 2131362373;

        public static final int last_measurement_duration = 2131362374;

        public static final int last_measurement_duration_label = 2131362375;

        public static final int last_measurement_well = 2131362376;

        public static final int last_measurement_well_label = 2131362377;

        public static final int last_measurements = 2131362378;

        public static final int last_measurements_radio_button = 2131362379;

        public static final int level = 2131362416;

        public static final int level_type = 2131362417;

        public static final int linearLayout = 2131362421;

        public static final int llcg_mode_group = 2131362424;

        public static final int llrc = 2131362425;

        public static final int llrc_mode = 2131362426;

        public static final int loadGain = 2131362427;

        public static final int loadGainLabel = 2131362428;

        public static final int loadOffset = 2131362429;

        public static final int loadOffsetLabel = 2131362430;

        public static final int load_change = 2131362431;

        public static final int load_chart = 2131362432;

        public static final int load_chart_title = 2131362433;

        public static final int lockUpRstN = 2131362435;

        public static final int manufacturer = 2131362443;

        public static final int maxAllowableLoad = 2131362469;

        public static final int max_load = 2131362471;

        public static final int measN = 2131362472;

        public static final int measPeriod = 2131362473;

        public static final int meas_n = 2131362474;

        public static final int menu_app_group = 2131362485;

        public static final int mic = 2131362487;

        public static final int micSensLabel = 2131362488;

        public static final int mic_sens = 2131362489;

        public static final int microphoneLabel = 2131362490;

        public static final int minAllowableLoad = 2131362492;

        public static final int min_load = 2131362493;

        public static final int mobile_navigation = 2131362495;

        public static final int mode = 2131362496;

        public static final int mode2 = 2131362497;

        public static final int modeLabel = 2131362498;

        public static final int modeRadioGroup = 2131362499;

        public static final int modeTextView = 2131362500;

        public static final int movement_chart = 2131362509;

        public static final int movement_chart_title = 2131362510;

        public static final int name = 2131362538;

        public static final int nav_apdu = 2131362539;

        public static final int nav_apdu_calibration = 2131362540;

        public static final int nav_apdu_filter = 2131362541;

        public static final int nav_apdu_new_research = 2131362542;

        public static final int nav_apdu_options = 2131362543;

        public static final int nav_apdu_schedule = 2131362544;

        public static final int nav_app_settings = 2131362545;

        public static final int nav_ddt = 2131362547;

        public static final int nav_ddt_calibration = 2131362548;

        public static final int nav_ddt_filter = 2131362549;

        public static final int nav_ddt_options = 2131362550;

        public static final int nav_echogram = 2131362551;

        public static final int nav_email_settings = 2131362552;

        public static final int nav_footer = 2131362553;

        public static final int nav_ftp_settings = 2131362554;

        public static final int nav_host_fragment_content_main = 2131362556;

        public static final int nav_llrc_detail = 2131362557;

        public static final int nav_manuals = 2131362558;

        public static final int nav_measurement_detail = 2131362559;

        public static final int nav_measurements = 2131362560;

        public static final int nav_mgt = 2131362561;

        public static final int nav_pdu = 2131362562;

        public static final int nav_pdu_calibration = 2131362563;

        public static final int nav_pdu_options = 2131362564;

        public static final int nav_pt_detail = 2131362565;

        public static final int nav_pt_diagram = 2131362566;

        public static final int nav_round = 2131362567;

        public static final int nav_sdd = 2131362568;

        public static final int nav_sdd_calibration = 2131362569;

        public static final int nav_sdd_options = 2131362570;

        public static final int nav_sdd_schedule = 2131362571;

        public static final int nav_select_device = 2131362572;

        public static final int nav_sign_up = 2131362573;

        public static final int nav_updating_firmware = 2131362574;

        public static final int nav_view = 2131362575;

        public static final int newBatteryButton = 2131362587;

        public static final int nfcRstN = 2131362588;

        public static final int notice = 2131362594;

        public static final int oilDegassing = 2131362599;

        public static final int oilDegassingRatio = 2131362600;

        public static final int oil_field = 2131362601;

        public static final int onN = 2131362604;

        public static final int onlineDeviesCount = 2131362606;

        public static final int onlineModeCheckBox = 2131362607;

        public static final int operatingModeLabel = 2131362608;

        public static final int operating_mode = 2131362609;

        public static final int operating_mode_group = 2131362610;

        public static final int operating_mode_label = 2131362611;

        public static final int pad = 2131362616;

        public static final int period = 2131362630;

        public static final int periodLabel = 2131362631;

        public static final int phone = 2131362632;

        public static final int pin = 2131362634;

        public static final int pinLabel = 2131362635;

        public static final int pinRstN = 2131362636;

        public static final int pipesImpermeabilityRatio = 2131362637;

        public static final int plungerDiameter = 2131362643;

        public static final int present_day_radio_button = 2131362650;

        public static final int preset_speed = 2131362651;

        public static final int pressRecN = 2131362652;

        public static final int pressure = 2131362654;

        public static final int pressureAvg = 2131362655;

        public static final int pressureDiff = 2131362656;

        public static final int pressureGain = 2131362657;

        public static final int pressureGainLabel = 2131362658;

        public static final int pressureMax = 2131362659;

        public static final int pressureMin = 2131362660;

        public static final int pressureOffset = 2131362661;

        public static final int pressureOffsetLabel = 2131362662;

        public static final int pressureTextView = 2131362663;

        public static final int progress = 2131362664;

        public static final int progressBar = 2131362665;

        public static final int progressGroup = 2131362666;

        public static final int progressInfo = 2131362667;

        public static final int progressLabel = 2131362668;

        public static final int pt = 2131362671;

        public static final int pumpDepth = 2131362672;

        public static final int pumpLeakage = 2131362673;

        public static final int pumpLeakageRatio = 2131362674;

        public static final int r_group = 2131362675;

        public static final int radioGroup2 = 2131362677;

        public static final int rate = 2131362678;

        public static final int readAllButton = 2131362680;

        public static final int readButton = 2131362681;

        public static final int readValveTestButton = 2131362682;

        public static final int read_all_button = 2131362683;

        public static final int read_button = 2131362684;

        public static final int read_last_button = 2131362685;

        public static final int readingGroup = 2131362686;

        public static final int recN = 2131362687;

        public static final int rec_n = 2131362688;

        public static final int rec_period = 2131362689;

        public static final int recordButton = 2131362690;

        public static final int record_button = 2131362691;

        public static final int recordingStrokesCount = 2131362692;

        public static final int recyclerView = 2131362694;

        public static final int recycler_view = 2131362695;

        public static final int regularRec = 2131362696;

        public static final int regularRecMode = 2131362697;

        public static final int repeatSearchButton = 2131362698;

        public static final int repeat_button = 2131362699;

        public static final int resetStatisticsExButton = 2131362700;

        public static final int reset_button = 2131362701;

        public static final int restoreButton = 2131362702;

        public static final int rodMovement = 2131362708;

        public static final int rod_eff_movement = 2131362709;

        public static final int rod_movement = 2131362710;

        public static final int rod_position = 2131362711;

        public static final int rpress = 2131362717;

        public static final int rpress_label = 2131362718;

        public static final int rssi = 2131362719;

        public static final int rstN = 2131362720;

        public static final int rtemp = 2131362721;

        public static final int rtemp_label = 2131362722;

        public static final int rv = 2131362724;

        public static final int saveAsButton = 2131362725;

        public static final int saveButton = 2131362726;

        public static final int save_button = 2131362727;

        public static final int scanningGroup = 2131362733;

        public static final int schedule = 2131362734;

        public static final int scheduleBarrier = 2131362735;

        public static final int scheduleGroup = 2131362736;

        public static final int scrollView = 2131362741;

        public static final int scrollview = 2131362743;

        public static final int searchLayout = 2131362744;

        public static final int seekBar = 2131362771;

        public static final int selectButton = 2131362774;

        public static final int selectScheduleButton = 2131362775;

        public static final int send = 2131362779;

        public static final int sendInterval = 2131362780;

        public static final int sendIntervalLabel = 2131362781;

        public static final int send_request_button = 2131362782;

        public static final int sendingDisabled = 2131362783;

        public static final int sendingSwitch = 2131362784;

        public static final int sensor = 2131362785;

        public static final int sensorInfo = 2131362786;

        public static final int sensorName = 2131362787;

        public static final int sensorState = 2131362788;

        public static final int sensorStateAuto = 2131362789;

        public static final int sensorStateLabel = 2131362790;

        public static final int sensor_calibration = 2131362791;

        public static final int sensor_datetime = 2131362792;

        public static final int sensor_datetime_label = 2131362793;

        public static final int sensor_mode = 2131362794;

        public static final int sensor_mode_label = 2131362795;

        public static final int sensor_settings = 2131362796;

        public static final int serialNumber = 2131362799;

        public static final int serialNumberLabel = 2131362800;

        public static final int serviceDivider = 2131362801;

        public static final int serviceGroup = 2131362802;

        public static final int shedule = 2131362805;

        public static final int shop = 2131362806;

        public static final int singleGroup = 2131362812;

        public static final int singleMeteringRadioButton = 2131362813;

        public static final int skipButton = 2131362814;

        public static final int softRstN = 2131362824;

        public static final int startRegister = 2131362841;

        public static final int startTimerButton = 2131362842;

        public static final int start_measurement_button = 2131362845;

        public static final int state = 2131362846;

        public static final int static_mode = 2131362849;

        public static final int status = 2131362850;

        public static final int stayTime = 2131362852;

        public static final int stayTimeGroup = 2131362853;

        public static final int stay_time = 2131362854;

        public static final int stopTimerButton = 2131362856;

        public static final int stop_button = 2131362857;

        public static final int subtitle = 2131362861;

        public static final int syncTimeButton = 2131362864;

        public static final int temperature = 2131362879;

        public static final int temperatureAvg = 2131362880;

        public static final int temperatureButton = 2131362881;

        public static final int temperatureDiff = 2131362882;

        public static final int temperatureMax = 2131362883;

        public static final int temperatureMin = 2131362884;

        public static final int temperatureOffset = 2131362885;

        public static final int temperatureOffsetGroup = 2131362886;

        public static final int temperatureOffsetLabel = 2131362887;

        public static final int termCode = 2131362888;

        public static final int termCodeDescription = 2131362889;

        public static final int textView = 2131362897;

        public static final int textView1 = 2131362898;

        public static final int textView10 = 2131362899;

        public static final int textView100 = 2131362900;

        public static final int textView101 = 2131362901;

        public static final int textView102 = 2131362902;

        public static final int textView103 = 2131362903;

        public static final int textView104 = 2131362904;

        public static final int textView106 = 2131362905;

        public static final int textView107 = 2131362906;

        public static final int textView109 = 2131362907;

        public static final int textView11 = 2131362908;

        public static final int textView111 = 2131362909;

        public static final int textView113 = 2131362910;

        public static final int textView115 = 2131362911;

        public static final int textView119 = 2131362912;

        public static final int textView12 = 2131362913;

        public static final int textView121 = 2131362914;

        public static final int textView123 = 2131362915;

        public static final int textView13 = 2131362916;

        public static final int textView14 = 2131362917;

        public static final int textView15 = 2131362918;

        public static final int textView16 = 2131362919;

        public static final int textView17 = 2131362920;

        public static final int textView18 = 2131362921;

        public static final int textView19 = 2131362922;

        public static final int textView2 = 2131362923;

        public static final int textView20 = 2131362924;

        public static final int textView21 = 2131362925;

        public static final int textView22 = 2131362926;

        public static final int textView23 = 2131362927;

        public static final int textView24 = 2131362928;

        public static final int textView25 = 2131362929;

        public static final int textView26 = 2131362930;

        public static final int textView27 = 2131362931;

        public static final int textView28 = 2131362932;

        public static final int textView29 = 2131362933;

        public static final int textView3 = 2131362934;

        public static final int textView30 = 2131362935;

        public static final int textView31 = 2131362936;

        public static final int textView32 = 2131362937;

        public static final int textView33 = 2131362938;

        public static final int textView34 = 2131362939;

        public static final int textView35 = 2131362940;

        public static final int textView36 = 2131362941;

        public static final int textView37 = 2131362942;

        public static final int textView38 = 2131362943;

        public static final int textView39 = 2131362944;

        public static final int textView4 = 2131362945;

        public static final int textView40 = 2131362946;

        public static final int textView41 = 2131362947;

        public static final int textView42 = 2131362948;

        public static final int textView43 = 2131362949;

        public static final int textView44 = 2131362950;

        public static final int textView45 = 2131362951;

        public static final int textView46 = 2131362952;

        public static final int textView47 = 2131362953;

        public static final int textView48 = 2131362954;

        public static final int textView49 = 2131362955;

        public static final int textView5 = 2131362956;

        public static final int textView50 = 2131362957;

        public static final int textView51 = 2131362958;

        public static final int textView52 = 2131362959;

        public static final int textView53 = 2131362960;

        public static final int textView54 = 2131362961;

        public static final int textView55 = 2131362962;

        public static final int textView56 = 2131362963;

        public static final int textView57 = 2131362964;

        public static final int textView58 = 2131362965;

        public static final int textView59 = 2131362966;

        public static final int textView6 = 2131362967;

        public static final int textView60 = 2131362968;

        public static final int textView61 = 2131362969;

        public static final int textView62 = 2131362970;

        public static final int textView63 = 2131362971;

        public static final int textView64 = 2131362972;

        public static final int textView65 = 2131362973;

        public static final int textView66 = 2131362974;

        public static final int textView67 = 2131362975;

        public static final int textView68 = 2131362976;

        public static final int textView69 = 2131362977;

        public static final int textView7 = 2131362978;

        public static final int textView70 = 2131362979;

        public static final int textView71 = 2131362980;

        public static final int textView72 = 2131362981;

        public static final int textView73 = 2131362982;

        public static final int textView74 = 2131362983;

        public static final int textView75 = 2131362984;

        public static final int textView76 = 2131362985;

        public static final int textView77 = 2131362986;

        public static final int textView78 = 2131362987;

        public static final int textView79 = 2131362988;

        public static final int textView8 = 2131362989;

        public static final int textView80 = 2131362990;

        public static final int textView81 = 2131362991;

        public static final int textView82 = 2131362992;

        public static final int textView83 = 2131362993;

        public static final int textView84 = 2131362994;

        public static final int textView85 = 2131362995;

        public static final int textView86 = 2131362996;

        public static final int textView87 = 2131362997;

        public static final int textView88 = 2131362998;

        public static final int textView89 = 2131362999;

        public static final int textView9 = 2131363000;

        public static final int textView90 = 2131363001;

        public static final int textView91 = 2131363002;

        public static final int textView92 = 2131363003;

        public static final int textView93 = 2131363004;

        public static final int textView94 = 2131363005;

        public static final int textView95 = 2131363006;

        public static final int textView96 = 2131363007;

        public static final int textView97 = 2131363008;

        public static final int textView98 = 2131363009;

        public static final int textView99 = 2131363010;

        public static final int tightnessCoefficient = 2131363021;

        public static final int time = 2131363022;

        public static final int timeGroup = 2131363023;

        public static final int timeLabel = 2131363024;

        public static final int timeValue = 2131363025;

        public static final int title = 2131363026;

        public static final int toolbar = 2131363033;

        public static final int topBarrier = 2131363035;

        public static final int topPosition = 2131363037;

        public static final int total_count = 2131363038;

        public static final int total_duration = 2131363039;

        public static final int tvDeviceCount = 2131363052;

        public static final int type = 2131363053;

        public static final int typeGroup = 2131363054;

        public static final int typeSpinner = 2131363055;

        public static final int undo = 2131363057;

        public static final int up_button = 2131363061;

        public static final int up_to_first_repeat_radio_button = 2131363062;

        public static final int update = 2131363063;

        public static final int updateButton = 2131363064;

        public static final int updateFirmwareButton = 2131363065;

        public static final int updateInfo = 2131363066;

        public static final int valveRecN = 2131363068;

        public static final int valveTestButton = 2131363069;

        public static final int valveTestDuration = 2131363070;

        public static final int version = 2131363071;

        public static final int view = 2131363075;

        public static final int viewPager = 2131363076;

        public static final int voltage = 2131363085;

        public static final int vt = 2131363086;

        public static final int waiting_label = 2131363087;

        public static final int well = 2131363088;

        public static final int wellId = 2131363089;

        public static final int wellLabel = 2131363090;

        public static final int well_label = 2131363091;

        public static final int wellbook_params = 2131363092;

        public static final int without_echograms = 2131363097;

        public static final int workTime = 2131363098;

        public static final int zero_current_pressure_button = 2131363104;

        public static final int zero_pressure_button = 2131363105;

        public static final int scanningText = 2131364608;
    }
    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131558428;

        public static final int apdu_schedule_item = 2131558429;

        public static final int app_bar_main = 2131558430;

        public static final int card_measurement = 2131558431;

        public static final int content_main = 2131558432;

        public static final int dialog_name_edit = 2131558449;

        public static final int dyn_sensor_header = 2131558450;

        public static final int dyn_view = 2131558451;

        public static final int dyn_wellbook_parameters = 2131558452;

        public static final int echo_auto_sensor_header = 2131558453;

        public static final int echo_buttons = 2131558454;

        public static final int echo_extra_parameters = 2131558455;

        public static final int echo_masurement_info = 2131558456;

        public static final int echo_sensor_header = 2131558457;

        public static final int echo_view = 2131558458;

        public static final int echo_wellbook_parameters = 2131558459;

        public static final int fragment_apdu = 2131558461;

        public static final int fragment_apdu_calibration = 2131558462;

        public static final int fragment_apdu_filter = 2131558463;

        public static final int fragment_apdu_new_research = 2131558464;

        public static final int fragment_apdu_options = 2131558465;

        public static final int fragment_apdu_schedule = 2131558466;

        public static final int fragment_apdu_select_schedule = 2131558467;

        public static final int fragment_ddt = 2131558468;

        public static final int fragment_ddt_calibration = 2131558469;

        public static final int fragment_ddt_filter = 2131558470;

        public static final int fragment_ddt_options = 2131558471;

        public static final int fragment_echogram = 2131558472;

        public static final int fragment_measurement_detail = 2131558473;

        public static final int fragment_measurement_filter = 2131558474;

        public static final int fragment_measurements = 2131558475;

        public static final int fragment_mgt = 2131558476;

        public static final int fragment_online_devices = 2131558477;

        public static final int fragment_pdu = 2131558478;

        public static final int fragment_pdu_calibration = 2131558479;

        public static final int fragment_pdu_options = 2131558480;

        public static final int fragment_pt_diagram = 2131558481;

        public static final int fragment_round = 2131558482;

        public static final int fragment_sdd = 2131558483;

        public static final int fragment_sdd_calibration = 2131558484;

        public static final int fragment_sdd_options = 2131558485;

        public static final int fragment_sdd_schedule = 2131558486;

        public static final int fragment_sign_up = 2131558487;

        public static final int fragment_updating_firmware = 2131558488;

        public static final int invalid_view = 2131558490;

        public static final int meas_group_view = 2131558569;

        public static final int measurement_header = 2131558570;

        public static final int measurement_item = 2131558571;

        public static final int menu_footer = 2131558572;

        public static final int nav_header_main = 2131558605;

        public static final int online_devices_item = 2131558621;

        public static final int pt_view = 2131558638;

        public static final int sdd_measurement = 2131558640;

        public static final int sdd_schedule_item = 2131558641;

        public static final int select_device_item = 2131558642;

        public static final int select_schedule_item = 2131558646;

        public static final int sensor_options_header = 2131558647;

        public static final int test_frame_layout = 2131558651;

        public static final int test_item_card = 2131558652;

        public static final int valve_test_params = 2131558653;

        public static final int vt_view = 2131558655;
    }
    public static final class menu {
        private menu() {}

        public static final int activity_main_drawer = 2131689472;

        public static final int echogram_actions = 2131689473;

        public static final int filter_action = 2131689474;

        public static final int main = 2131689475;

        public static final int meas_actions = 2131689476;

        public static final int selected_meas_actions = 2131689477;

        public static final int sensor_actions = 2131689478;
    }
    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131755008;

        public static final int ic_launcher_adaptive_back = 2131755009;

        public static final int ic_launcher_adaptive_fore = 2131755010;

        public static final int ic_launcher_round = 2131755011;

        public static final int ic_launcher_round_adaptive_back = 2131755012;

        public static final int ic_launcher_round_adaptive_fore = 2131755013;
    }
    public static final class navigation {
        private navigation() {}

        public static final int mobile_navigation = 2131820544;
    }
    public static final class plurals {
        private plurals() {}

        public static final int clear_measurements_from_sensor_memory = 2131886080;

        public static final int measurements_are_selected_to_send_2 = 2131886081;

        public static final int n_days = 2131886083;

        public static final int n_measurements = 2131886084;
    }
    public static final class raw {
        private raw() {}

        public static final int sound1 = 2131951620;

        public static final int sound2 = 2131951621;

        public static final int sound3 = 2131951622;

        public static final int sound4 = 2131951623;
    }
    public static final class string {
        private string() {}

        public static final int abnormal_termination = 2132017179;

        public static final int about_sensor = 2132017180;

        public static final int acces_to_device_is_denied = 2132017181;

        public static final int acoustic_velocity = 2132017182;

        public static final int acs_velocity_manually = 2132017183;

        public static final int acs_velocity_manually_label = 2132017184;

        public static final int acs_velocity_table_label = 2132017185;

        public static final int action_delete = 2132017186;

        public static final int action_mail = 2132017187;

        public static final int action_select_all = 2132017188;

        public static final int action_selected = 2132017189;

        public static final int action_settings = 2132017190;

        public static final int activate_application_info = 2132017191;

        public static final int activation_code_does_not_exist = 2132017192;

        public static final int activation_in_progress = 2132017193;

        public static final int activation_screen = 2132017194;

        public static final int additionally = 2132017195;

        public static final int address = 2132017196;

        public static final int all_measurements = 2132017197;

        public static final int all_measurements_n = 2132017198;

        public static final int already_used_activation_code = 2132017199;

        public static final int annulus_pressure = 2132017201;

        public static final int answer_time = 2132017202;

        public static final int apdu_duration_label = 2132017203;

        public static final int app_check_for_update_button = 2132017204;

        public static final int app_checking_for_update = 2132017205;

        public static final int app_downloading_update = 2132017206;

        public static final int app_error_checking_update = 2132017207;

        public static final int app_name = 2132017208;

        public static final int app_no_update_available = 2132017209;

        public static final int app_serial_number = 2132017210;

        public static final int app_update_available = 2132017211;

        public static final int app_update_button = 2132017212;

        public static final int app_update_is_available_message = 2132017213;

        public static final int app_version_info = 2132017214;

        public static final int application_activation = 2132017216;

        public static final int application_info = 2132017217;

        public static final int application_info_1 = 2132017218;

        public static final int application_info_2 = 2132017219;

        public static final int at = 2132017220;

        public static final int at_intervals = 2132017221;

        public static final int at_intervals_h_mm = 2132017222;

        public static final int attach_smartphone_notification = 2132017223;

        public static final int attach_smartphone_to_the_next_sensor = 2132017224;

        public static final int attention_dialog_title = 2132017225;

        public static final int auto_connect = 2132017226;

        public static final int auto_idle = 2132017227;

        public static final int auto_measuring = 2132017228;

        public static final int auto_send = 2132017229;

        public static final int automatic_echometer = 2132017230;

        public static final int automatic_recording_of_dynamograms = 2132017231;

        public static final int average = 2132017232;

        public static final int avg_load = 2132017233;

        public static final int battery_voltage = 2132017234;

        public static final int begin_of_interval = 2132017235;

        public static final int bluetooth_is_turned_off = 2132017236;

        public static final int bottom_position = 2132017237;

        public static final int bsps3_mode = 2132017244;

        public static final int bsps_fail = 2132017245;

        public static final int bsps_message = 2132017246;

        public static final int bsps_testing = 2132017247;

        public static final int buffer_pressure = 2132017248;

        public static final int buffer_pressure_with_unit = 2132017249;

        public static final int button_bsps_test = 2132017250;

        public static final int button_close = 2132017251;

        public static final int button_close_connection = 2132017252;

        public static final int button_read_all_dyn = 2132017253;

        public static final int button_read_all_ech = 2132017254;

        public static final int button_read_all_meas = 2132017255;

        public static final int button_read_dyn = 2132017256;

        public static final int button_read_ech = 2132017257;

        public static final int button_read_last_meas = 2132017258;

        public static final int button_read_meas = 2132017259;

        public static final int button_read_selected_ech = 2132017260;

        public static final int button_record_dyn = 2132017261;

        public static final int button_record_ech = 2132017262;

        public static final int button_record_meas = 2132017263;

        public static final int button_repeat_ech = 2132017264;

        public static final int button_repeat_meas = 2132017265;

        public static final int button_save = 2132017266;

        public static final int button_save_as = 2132017267;

        public static final int button_start_meas = 2132017268;

        public static final int button_stopwatch = 2132017269;

        public static final int button_valve_test = 2132017270;

        public static final int calc_debit = 2132017271;

        public static final int calibration_parameters_were_written = 2132017272;

        public static final int charge_the_battery = 2132017283;

        public static final int check_critical_level = 2132017284;

        public static final int check_critical_level_label = 2132017285;

        public static final int clap_wait_timeout = 2132017286;

        public static final int clear = 2132017287;

        public static final int connect_to_sensor = 2132017289;

        public static final int connection_closed_by_user = 2132017290;

        public static final int cp_0 = 2132017292;

        public static final int cp_1 = 2132017293;

        public static final int cp_2 = 2132017294;

        public static final int cp_3 = 2132017295;

        public static final int cp_4 = 2132017296;

        public static final int cp_5 = 2132017297;

        public static final int cpt_0 = 2132017298;

        public static final int cpt_1 = 2132017299;

        public static final int cpt_2 = 2132017300;

        public static final int cpt_3 = 2132017301;

        public static final int cpt_4 = 2132017302;

        public static final int cpt_5 = 2132017303;

        public static final int cpt_6 = 2132017304;

        public static final int cpt_7 = 2132017305;

        public static final int cpt_8 = 2132017306;

        public static final int cpt_9 = 2132017307;

        public static final int crankhole_number = 2132017308;

        public static final int critical_level = 2132017309;

        public static final int ct_0 = 2132017310;

        public static final int ct_1 = 2132017311;

        public static final int ct_2 = 2132017312;

        public static final int current_pressure = 2132017313;

        public static final int current_sensor_version_is_not_supported = 2132017314;

        public static final int current_temperature = 2132017315;

        public static final int d_marker = 2132017316;

        public static final int daily = 2132017317;

        public static final int daily_dynamogram_record_datetime = 2132017318;

        public static final int data_exchange_service_not_found = 2132017319;

        public static final int datetime = 2132017320;

        public static final int days = 2132017321;

        public static final int ddt_auto_metering = 2132017322;

        public static final int ddt_duration = 2132017323;

        public static final int ddt_duration_points = 2132017324;

        public static final int ddt_duration_unit = 2132017325;

        public static final int ddt_duration_unlimited = 2132017326;

        public static final int ddt_meas_period = 2132017327;

        public static final int ddt_meas_period_label = 2132017328;

        public static final int ddt_pressure = 2132017329;

        public static final int ddt_research_meas_n = 2132017330;

        public static final int ddt_research_meas_n_label = 2132017331;

        public static final int ddt_send_interval = 2132017332;

        public static final int ddt_send_interval_label = 2132017333;

        public static final int ddt_send_meas_n = 2132017334;

        public static final int ddt_send_meas_n_label = 2132017335;

        public static final int ddt_sending = 2132017336;

        public static final int ddt_sending_disabled = 2132017337;

        public static final int ddt_single_metering = 2132017338;

        public static final int ddt_stat_depassivation_time = 2132017339;

        public static final int ddt_verification_mode = 2132017340;

        public static final int delete = 2132017341;

        public static final int delete_current_measurement = 2132017342;

        public static final int delete_selected_measurements = 2132017343;

        public static final int device = 2132017344;

        public static final int device_returns_error = 2132017345;

        public static final int difference = 2132017346;

        public static final int duaration1 = 2132017347;

        public static final int durat_label = 2132017348;

        public static final int duration = 2132017349;

        public static final int duration2 = 2132017350;

        public static final int duration_seconds = 2132017351;

        public static final int dyn_level = 2132017352;

        public static final int dynamogram = 2132017353;

        public static final int dynamogram_recording_interval = 2132017354;

        public static final int dynamograms = 2132017355;

        public static final int dynamograph = 2132017356;

        public static final int e_marker = 2132017357;

        public static final int early_termination = 2132017358;

        public static final int echogram = 2132017359;

        public static final int echogram_duration = 2132017360;

        public static final int echogram_mode_dynamic = 2132017361;

        public static final int echogram_mode_llcg = 2132017362;

        public static final int echogram_mode_pbuc = 2132017363;

        public static final int echogram_mode_static = 2132017364;

        public static final int echogram_time_warning = 2132017365;

        public static final int echograms = 2132017366;

        public static final int echometer = 2132017367;

        public static final int edit_schedule_button = 2132017368;

        public static final int effective_stroke = 2132017369;

        public static final int email = 2132017370;

        public static final int email_address = 2132017371;

        public static final int email_attachments_limit = 2132017372;

        public static final int email_body_footer = 2132017373;

        public static final int email_body_header = 2132017374;

        public static final int email_body_item = 2132017375;

        public static final int email_enabled = 2132017376;

        public static final int email_hint = 2132017377;

        public static final int email_send_archive = 2132017378;

        public static final int email_settings = 2132017379;

        public static final int email_subject_text = 2132017380;

        public static final int end_of_interval = 2132017381;

        public static final int end_of_measurement = 2132017382;

        public static final int enter_activation_code = 2132017383;

        public static final int enter_email_address = 2132017384;

        public static final int enter_extra_parameters = 2132017385;

        public static final int enter_name = 2132017386;

        public static final int error_calculating_dynamogram_stroke_durtion = 2132017388;

        public static final int etc = 2132017390;

        public static final int extra_parameters = 2132017393;

        public static final int failed_to_register_device = 2132017396;

        public static final int filter = 2132017397;

        public static final int finish = 2132017398;

        public static final int finish_round = 2132017399;

        public static final int firmware_update = 2132017400;

        public static final int firmware_update_available = 2132017401;

        public static final int firmware_update_available_notify = 2132017402;

        public static final int firmware_update_completed = 2132017403;

        public static final int folder = 2132017404;

        public static final int for_last = 2132017405;

        public static final int for_the_present_day = 2132017406;

        public static final int format_sensor_connected = 2132017407;

        public static final int format_sensor_connected2 = 2132017408;

        public static final int ftp_enabled = 2132017409;

        public static final int ftp_password = 2132017410;

        public static final int ftp_port = 2132017411;

        public static final int ftp_protocol = 2132017412;

        public static final int ftp_server = 2132017413;

        public static final int ftp_server_hint = 2132017414;

        public static final int ftp_settings = 2132017415;

        public static final int ftp_user = 2132017416;

        public static final int gain_of_echo = 2132017417;

        public static final int gas_equipment = 2132017418;

        public static final int gas_equipment_label = 2132017419;

        public static final int gps_module_is_disabled_attention = 2132017420;

        public static final int hand_mode = 2132017421;

        public static final int handheld_echometer = 2132017422;

        public static final int hardware_button = 2132017423;

        public static final int hardware_failure = 2132017424;

        public static final int idle = 2132017427;

        public static final int in_the_date_range = 2132017428;

        public static final int incorrect_pin_value = 2132017429;

        public static final int incorrect_value = 2132017430;

        public static final int invalid_address = 2132017431;

        public static final int invalid_data = 2132017432;

        public static final int invalid_data_size = 2132017433;

        public static final int invalid_meas_header = 2132017434;

        public static final int invalid_measurement_parameters = 2132017435;

        public static final int invalid_operation = 2132017436;

        public static final int invalid_response_size = 2132017437;

        public static final int isk = 2132017438;

        public static final int label_load_gain = 2132017440;

        public static final int label_load_offset = 2132017441;

        public static final int label_pressure_gain = 2132017442;

        public static final int label_pressure_offset = 2132017443;

        public static final int label_temperature_offset = 2132017444;

        public static final int language = 2132017445;

        public static final int last = 2132017446;

        public static final int last_llcg = 2132017447;

        public static final int last_measurement = 2132017448;

        public static final int llcg_measurement_part = 2132017487;

        public static final int llcg_no = 2132017488;

        public static final int llcg_yes = 2132017489;

        public static final int llrc = 2132017490;

        public static final int llrc_echogram = 2132017491;

        public static final int llrc_idle = 2132017492;

        public static final int llrc_marker = 2132017493;

        public static final int llrc_measuring = 2132017494;

        public static final int llrc_or_pbuc = 2132017495;

        public static final int load = 2132017496;

        public static final int load_change = 2132017497;

        public static final int load_gain = 2132017498;

        public static final int load_offset = 2132017499;

        public static final int load_value_is_too_big = 2132017500;

        public static final int load_value_is_too_small = 2132017501;

        public static final int low_battery = 2132017502;

        public static final int magmatech_ltd = 2132017514;

        public static final int manometer_thermometer = 2132017515;

        public static final int manufacturer = 2132017516;

        public static final int max_allowable_load = 2132017539;

        public static final int max_allowable_load_label = 2132017540;

        public static final int max_load = 2132017541;

        public static final int maximum = 2132017542;

        public static final int meas_error = 2132017543;

        public static final int measurement = 2132017544;

        public static final int measurement_completion_code = 2132017545;

        public static final int measurement_filter = 2132017546;

        public static final int measurement_filter_type = 2132017547;

        public static final int measurement_filter_well = 2132017548;

        public static final int measurement_is_selected_to_send = 2132017549;

        public static final int measurement_not_completed = 2132017550;

        public static final int measurement_parameters_were_written = 2132017551;

        public static final int measurement_schedule = 2132017552;

        public static final int measurement_was_successfully_sent = 2132017553;

        public static final int measurements = 2132017554;

        public static final int measurements_are_selected_to_send = 2132017555;

        public static final int measurements_in_sensor_memory = 2132017556;

        public static final int measurements_reading_progress = 2132017557;

        public static final int measurements_reading_was_successfully_completed = 2132017558;

        public static final int measurements_schedule_label = 2132017559;

        public static final int measurements_successfully_sent = 2132017560;

        public static final int measuring = 2132017561;

        public static final int menu_app_settings = 2132017562;

        public static final int menu_application = 2132017563;

        public static final int menu_manuals = 2132017564;

        public static final int menu_measurements = 2132017565;

        public static final int menu_mgt = 2132017566;

        public static final int menu_mgt2 = 2132017567;

        public static final int menu_sensor = 2132017568;

        public static final int menu_sensor_calibration = 2132017569;

        public static final int menu_sensor_settings = 2132017570;

        public static final int menu_service = 2132017571;

        public static final int mic_sens = 2132017572;

        public static final int mic_sens_label = 2132017573;

        public static final int mic_type = 2132017574;

        public static final int microphone_type = 2132017575;

        public static final int min_allowable_load = 2132017576;

        public static final int min_allowable_load_label = 2132017577;

        public static final int min_load = 2132017578;

        public static final int minimum = 2132017579;

        public static final int missing_device_profile = 2132017580;

        public static final int movement = 2132017581;

        public static final int must_not_be_empty = 2132017644;

        public static final int nav_header_desc = 2132017647;

        public static final int nav_header_subtitle = 2132017648;

        public static final int nav_header_title = 2132017649;

        public static final int navigation_drawer_close = 2132017650;

        public static final int navigation_drawer_open = 2132017651;

        public static final int new_battery_button = 2132017652;

        public static final int new_battery_confirm = 2132017653;

        public static final int new_measurement = 2132017654;

        public static final int new_research = 2132017655;

        public static final int nfc_identificator_errors = 2132017656;

        public static final int nfc_identificator_success = 2132017657;

        public static final int nfc_module_is_disabled_attention = 2132017658;

        public static final int no_connection_to_server = 2132017659;

        public static final int no_devices_found = 2132017660;

        public static final int no_echogram = 2132017661;

        public static final int no_firmware_update = 2132017662;

        public static final int no_load_array_found = 2132017663;

        public static final int no_measurement = 2132017664;

        public static final int no_measurements_to_read = 2132017665;

        public static final int no_name = 2132017666;

        public static final int no_performed_measurements = 2132017667;

        public static final int no_pressure = 2132017668;

        public static final int no_sound_signal = 2132017669;

        public static final int none = 2132017670;

        public static final int normal_completion = 2132017671;

        public static final int normal_mode = 2132017672;

        public static final int not_available = 2132017673;

        public static final int not_available_short = 2132017674;

        public static final int not_set = 2132017675;

        public static final int number_of_samples = 2132017676;

        public static final int oil_degassing_ratio = 2132017677;

        public static final int oil_field = 2132017678;

        public static final int oil_field_label = 2132017679;

        public static final int oil_level_is_below_pump_depth = 2132017680;

        public static final int online_mode = 2132017681;

        public static final int online_sensors = 2132017682;

        public static final int operating_mode = 2132017683;

        public static final int operating_mode_auto = 2132017684;

        public static final int operating_mode_manual = 2132017685;

        public static final int operating_mode_manual_and_start = 2132017686;

        public static final int operation_cannot_be_performed_in_llrc_mode = 2132017687;

        public static final int operator = 2132017688;

        public static final int other_errors = 2132017690;

        public static final int p_marker = 2132017691;

        public static final int pad = 2132017692;

        public static final int password = 2132017693;

        public static final int pbuc = 2132017699;

        public static final int pbuc_idle = 2132017700;

        public static final int pbuc_marker = 2132017701;

        public static final int pbuc_measurement_part = 2132017702;

        public static final int pdu_duration_label = 2132017703;

        public static final int period = 2132017704;

        public static final int period_lc = 2132017705;

        public static final int pin = 2132017706;

        public static final int pipes_impermeability_ratio = 2132017707;

        public static final int plunger_diameter = 2132017708;

        public static final int plunger_diameter_with_unit = 2132017709;

        public static final int port = 2132017710;

        public static final int pressure = 2132017712;

        public static final int pressure_gain = 2132017713;

        public static final int pressure_offset = 2132017714;

        public static final int pressure_temperature = 2132017715;

        public static final int pressures_temperatures = 2132017716;

        public static final int protocol = 2132017717;

        public static final int pt_marker = 2132017718;

        public static final int pump_depth_with_unit = 2132017719;

        public static final int pump_leakage_ratio = 2132017720;

        public static final int read_all_measurements = 2132017721;

        public static final int read_button = 2132017722;

        public static final int read_measurements_under_conditions = 2132017723;

        public static final int read_researches = 2132017724;

        public static final int read_researches_title = 2132017725;

        public static final int read_without_echo_graphs = 2132017726;

        public static final int reading_all_dynamograms = 2132017727;

        public static final int reading_dynamogram = 2132017728;

        public static final int reading_echogram = 2132017729;

        public static final int reading_of_research_records = 2132017730;

        public static final int recorded = 2132017731;

        public static final int recording_dynamogram = 2132017732;

        public static final int recording_dynamogram_2 = 2132017733;

        public static final int recording_echogram = 2132017734;

        public static final int recording_echogram_2 = 2132017735;

        public static final int recording_strokes_count = 2132017736;

        public static final int recording_valve_test = 2132017737;

        public static final int recording_valve_test_2 = 2132017738;

        public static final int request_to_delete_schedule = 2132017739;

        public static final int restart_searching = 2132017740;

        public static final int rod_eff_movement = 2132017741;

        public static final int rod_movement = 2132017742;

        public static final int rod_movement_mm = 2132017743;

        public static final int rod_position = 2132017744;

        public static final int rod_position_bottom = 2132017745;

        public static final int rod_position_during_measurement = 2132017746;

        public static final int rod_position_not_defined = 2132017747;

        public static final int rod_position_top = 2132017748;

        public static final int round = 2132017749;

        public static final int running_update = 2132017750;

        public static final int schedule_header = 2132017751;

        public static final int schedule_is_empty = 2132017752;

        public static final int schedule_item_label_1 = 2132017753;

        public static final int schedule_item_label_2 = 2132017754;

        public static final int schedule_item_label_3 = 2132017755;

        public static final int schedule_measurements = 2132017756;

        public static final int schedule_name = 2132017757;

        public static final int schedule_options = 2132017758;

        public static final int schedule_total_duration_days = 2132017759;

        public static final int schedule_total_duration_hours = 2132017760;

        public static final int schedule_total_duration_minutes = 2132017761;

        public static final int scheduled = 2132017762;

        public static final int sdd_stat_1_2 = 2132017763;

        public static final int sdd_stat_1_3 = 2132017764;

        public static final int sdd_stat_2_2 = 2132017765;

        public static final int sdd_stat_3_2 = 2132017766;

        public static final int sdd_stat_4_2 = 2132017767;

        public static final int sdd_stat_5 = 2132017768;

        public static final int searching_for_sensor = 2132017771;

        public static final int select_schedule_button = 2132017774;

        public static final int send = 2132017775;

        public static final int send_request = 2132017776;

        public static final int sending_measurement = 2132017777;

        public static final int sensor = 2132017778;

        public static final int sensor_access_denied = 2132017779;

        public static final int sensor_calibration = 2132017780;

        public static final int sensor_connecting = 2132017781;

        public static final int sensor_connection_aborted = 2132017782;

        public static final int sensor_datetime = 2132017783;

        public static final int sensor_mode = 2132017784;

        public static final int sent_list_cleared = 2132017785;

        public static final int serial_number = 2132017786;

        public static final int server = 2132017787;

        public static final int server_response_not_recognized = 2132017788;

        public static final int set_pressure_zero = 2132017789;

        public static final int set_the_time_on_devices = 2132017790;

        public static final int shop = 2132017791;

        public static final int side_button = 2132017792;

        public static final int size = 2132017795;

        public static final int smartphone = 2132017796;

        public static final int smartphone_info = 2132017797;

        public static final int sound_notification = 2132017798;

        public static final int sound_signal = 2132017799;

        public static final int start_measurement = 2132017800;

        public static final int start_research = 2132017801;

        public static final int stat_dyn_rec_n = 2132017802;

        public static final int stat_echo_rec_n = 2132017803;

        public static final int stat_level = 2132017804;

        public static final int stat_meas_n = 2132017805;

        public static final int stat_on_n = 2132017806;

        public static final int stat_press_rec_n = 2132017807;

        public static final int stat_rec_n = 2132017808;

        public static final int stat_valve_rec_n = 2132017809;

        public static final int stat_work_time = 2132017810;

        public static final int statistics = 2132017811;

        public static final int stay_time = 2132017813;

        public static final int stay_time_with_unit = 2132017814;

        public static final int stop = 2132017815;

        public static final int stop_button = 2132017816;

        public static final int stop_llrc_research = 2132017817;

        public static final int stop_pbuc_research = 2132017818;

        public static final int stop_research_question = 2132017819;

        public static final int stop_timer = 2132017820;

        public static final int stroke_duration = 2132017821;

        public static final int stroke_duration_label = 2132017822;

        public static final int stroke_duration_label2 = 2132017823;

        public static final int strokes_count = 2132017824;

        public static final int strokes_per_min = 2132017825;

        public static final int system_default = 2132017827;

        public static final int system_of_units = 2132017828;

        public static final int temperature = 2132017829;

        public static final int temperature_offset = 2132017830;

        public static final int testing = 2132017831;

        public static final int tightness_coefficient_of_tubing = 2132017832;

        public static final int title_error = 2132017833;

        public static final int top_position = 2132017834;

        public static final int total_duration = 2132017835;

        public static final int turn_on_bluetooth_to_search = 2132017836;

        public static final int turn_on_bluetooth_to_search_for_sensors = 2132017837;

        public static final int unit_atm = 2132017838;

        public static final int unit_kgf = 2132017839;

        public static final int unit_kgf_per_cm2 = 2132017840;

        public static final int unit_m = 2132017841;

        public static final int unit_m3 = 2132017842;

        public static final int unit_m3_per_day = 2132017843;

        public static final int unit_m_per_s = 2132017844;

        public static final int unit_meas_count_short = 2132017845;

        public static final int unit_mm = 2132017846;

        public static final int unit_mpa = 2132017847;

        public static final int unit_om = 2132017848;

        public static final int unit_points = 2132017849;

        public static final int unit_pressure_mpa = 2132017850;

        public static final int unit_psi = 2132017851;

        public static final int unit_s = 2132017852;

        public static final int unit_sec = 2132017853;

        public static final int unit_temperature_c = 2132017854;

        public static final int unit_tf = 2132017855;

        public static final int unit_time = 2132017856;

        public static final int unit_voltage_v = 2132017857;

        public static final int unknown_completion_code = 2132017858;

        public static final int unknown_error = 2132017859;

        public static final int unknown_marker = 2132017860;

        public static final int unknown_pin_value = 2132017861;

        public static final int up_to_the_first_repeat = 2132017862;

        public static final int update_firmware_button = 2132017863;

        public static final int update_firmware_confirm = 2132017864;

        public static final int update_firmware_message = 2132017865;

        public static final int updating_firmware = 2132017866;

        public static final int user = 2132017867;

        public static final int valve_test = 2132017870;

        public static final int valve_test_duration = 2132017871;

        public static final int valve_test_duration_label = 2132017872;

        public static final int valve_tests = 2132017873;

        public static final int version = 2132017874;

        public static final int vibration_notification = 2132017875;

        public static final int volume_down_button = 2132017876;

        public static final int volume_up_button = 2132017877;

        public static final int vt_marker = 2132017878;

        public static final int waiting_for_a_start_impulse = 2132017879;

        public static final int warning_about_lost_measurements_after_update = 2132017880;

        public static final int well = 2132017881;

        public static final int well_id_format = 2132017882;

        public static final int wellbook_params = 2132017883;

        public static final int without_link_to_company = 2132017884;

        public static final int wrong_date = 2132017885;

        public static final int your_application_instance_id = 2132017886;

        public static final int zero_pressure_setting_error = 2132017887;

        public static final int reset_account = 2132019200;

        public static final int reset_rst_n = 2132019712;

        public static final int reset_nfc_rst_n = 2132019713;

        public static final int reset_pin_rst_n = 2132019714;

        public static final int reset_dog_rst_n = 2132019715;

        public static final int reset_soft_rst_n = 2132019716;

        public static final int reset_lock_up_rst_n = 2132019717;

        public static final int reset_statistics = 2132019718;

        public static final int skip_sensor = 2132019968;
    }
    public static final class style {
        private style() {}

        public static final int Base_Theme_Mgt = 2132082802;

        public static final int Base_V21_Theme_Mgt = 2132082852;

        public static final int Base_V26_Theme_Mgt = 2132082867;

        public static final int DialogTheme = 2132082976;

        public static final int NavigationMenuItemTextAppearance = 2132082997;

        public static final int TextAppearance_Mgt_MainHeader = 2132083259;

        public static final int ThemeOverlay_MGTMobile_FullscreenContainer = 2132083392;

        public static final int Theme_MGTMobile = 2132083302;

        public static final int Theme_MGTMobile_AppBarOverlay = 2132083303;

        public static final int Theme_MGTMobile_NoActionBar = 2132083304;

        public static final int Theme_MGTMobile_NoActionBar_Fullscreen = 2132083305;

        public static final int Theme_MGTMobile_NoActionBar_Launcher = 2132083306;

        public static final int Theme_MGTMobile_PopupOverlay = 2132083307;

        public static final int Widget_Mgt_Button = 2132083941;

        public static final int Widget_Theme_MGTMobile_NoActionBar_ActionBar_Fullscreen = 2132083943;

        public static final int Widget_Theme_MGTMobile_NoActionBar_ButtonBar_Fullscreen = 2132083944;
    }
    public static final class styleable {
        private styleable() {}

        public static final int[] FullscreenAttrs = { 2130969140, 2130969141 };

        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;

        public static final int FullscreenAttrs_fullscreenTextColor = 1;
    }
    public static final class xml {
        private xml() {}

        public static final int file_provider_paths = 2132279296;

        public static final int nfc_tech_filter = 2132279297;
    }
}
