-- Stands in for the app's XMPP server (im.messaging.example): Debian's Prosody on this machine
-- only. stubs/xmpp/prosody.sh fills in @HOME@ and @PORT@ and starts it; the stream-header bridge
-- (stubs/server/com/dalnebex/stubs/xmpp/Xmpp.java) sits in front of it on 127.0.0.1:5222.

run_as_root = true
pidfile = "@HOME@/prosody.pid"
data_path = "@HOME@/data"
log = { { levels = { min = "info" }, to = "file", filename = "@HOME@/prosody.log" } }

-- loopback only, client connections only
interfaces = { "127.0.0.1" }
local_interfaces = { "127.0.0.1" }
c2s_ports = { @PORT@ }
legacy_ssl_ports = {}
s2s_ports = {}
component_ports = {}
http_ports = {}
https_ports = {}

modules_enabled = {
	"roster"; "saslauth"; "disco"; "private"; "vcard_legacy"; "version"; "uptime"; "time";
	"ping"; "register"; "offline"; "legacyauth"; "posix";
}
-- never offer STARTTLS: the app points Smack at an Android trust store that a JVM lacks
modules_disabled = { "s2s"; "tls" }

authentication = "internal_plain"
storage = "internal"
c2s_require_encryption = false
allow_unencrypted_plain_auth = true
-- image and voice messages carry their file as base64 in the body
c2s_stanza_size_limit = 16*1024*1024

-- accounts are created by in-band registration from this machine
allow_registration = true
min_seconds_between_registrations = 0

VirtualHost "im.messaging.example"
