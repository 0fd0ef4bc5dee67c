CREATE TABLE IF NOT EXISTS users ( -- dealer (User): DBConstants "Dealers" block plus the User fields
    id INTEGER PRIMARY KEY,
    phone TEXT,
    name TEXT,
    first_name TEXT,
    last_name TEXT,
    gender TEXT,
    address TEXT,
    image TEXT,
    company_id INTEGER,
    company_name TEXT,
    team_id INTEGER,
    group_name TEXT,
    district_id INTEGER,
    etop_up_account TEXT,
    permission_sim_kit INTEGER DEFAULT 0,
    permission_blank_sim INTEGER DEFAULT 0,
    permission_swap_sim INTEGER DEFAULT 0,
    permission_change_sim INTEGER DEFAULT 0,
    permission_update_profile INTEGER DEFAULT 0,
    permission_no_profile INTEGER DEFAULT 0,
    permission_change_pin INTEGER DEFAULT 0,
    permission_verify_code INTEGER DEFAULT 0,
    created TEXT,
    modified TEXT
);
CREATE TABLE IF NOT EXISTS options ( -- name/value settings: database_version, smart_prefixes, warning_msg_<lang>, last_updated_date_<user id>, ...
    name TEXT PRIMARY KEY,
    value TEXT
);
CREATE TABLE IF NOT EXISTS subscribers ( -- Subscriber records (SubscriberDAO, DBConstants "Subscribers" block); dates are "yyyy-MM-dd HH:mm:ss"
    id INTEGER PRIMARY KEY,
    user_id INTEGER,
    phone TEXT,
    serial_number TEXT,
    link_phone TEXT,
    first_name TEXT,
    last_name TEXT,
    gender TEXT,
    birthday TEXT,
    id_type INTEGER,
    id_number TEXT,
    nationality INTEGER,
    image_front TEXT,
    image_back TEXT,
    sim_image TEXT,
    status INTEGER DEFAULT 0,
    approval INTEGER DEFAULT -1,
    sim_type INTEGER,
    is_sent INTEGER DEFAULT 0,
    subscriber_token TEXT,
    latitude REAL,
    longitude REAL,
    accuracy TEXT,
    mrz_scanned INTEGER DEFAULT 0,
    dealer_edited_mrz INTEGER DEFAULT 0,
    rejected_reason TEXT,
    rejected_reason_kh TEXT,
    created TEXT,
    modified TEXT
);
CREATE TABLE IF NOT EXISTS address_countries (
    id INTEGER PRIMARY KEY,
    name TEXT
);
CREATE TABLE IF NOT EXISTS address_provinces (
    id INTEGER PRIMARY KEY,
    country_id INTEGER,
    name TEXT
);
CREATE TABLE IF NOT EXISTS address_districts (
    id INTEGER PRIMARY KEY,
    province_id INTEGER,
    name TEXT,
    smart_prefixes TEXT
);
CREATE TABLE IF NOT EXISTS sell_person ( -- TSO/FSO contacts (SellPersonDAO, SellPerson)
    id INTEGER PRIMARY KEY,
    type TEXT,
    name TEXT,
    company TEXT,
    phone TEXT,
    picture TEXT
);
CREATE TABLE IF NOT EXISTS promotions ( -- Promotion (PromotionDAO)
    id INTEGER PRIMARY KEY,
    title TEXT,
    title_km TEXT,
    content TEXT,
    content_km TEXT,
    image_banner TEXT,
    start_date TEXT,
    end_date TEXT,
    ordering INTEGER
);
CREATE TABLE IF NOT EXISTS notifications ( -- PushNotification (PushNotificationDAO)
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    from_topic TEXT,
    title TEXT,
    message TEXT,
    payload TEXT,
    created TEXT
);
