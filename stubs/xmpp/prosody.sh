#!/usr/bin/env bash
# Stands in for the app's XMPP server: installs Debian's prosody where it is missing, writes its
# config (stubs/xmpp/prosody.cfg.lua) and data under $XMPP_HOME (default /tmp/dalnebex-xmpp),
# and starts it in the background on 127.0.0.1:$XMPP_PORT (default 15222) unless something
# already listens there.
#   prosody.sh [start]   install if needed, start if not listening (a fresh start clears the data
#                        unless XMPP_KEEP_DATA=1)
#   prosody.sh install   only install (for CI)
#   prosody.sh stop      stop the server this script started
#   prosody.sh ctl ARGS  run prosodyctl with this config (e.g. ctl register USER HOST PASSWORD)
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
home="${XMPP_HOME:-/tmp/dalnebex-xmpp}"
port="${XMPP_PORT:-15222}"
cfg="$home/prosody.cfg.lua"

listening() { (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; }

install() {
  command -v prosody >/dev/null && return
  apt-get update -qq
  # the package's own service (all interfaces, port 5222) must not start: hold it off with a
  # policy-rc.d for the time of the install where the machine has none
  local policy=/usr/sbin/policy-rc.d added=
  if [ ! -e "$policy" ]; then printf '#!/bin/sh\nexit 101\n' >"$policy"; chmod +x "$policy"; added=1; fi
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq prosody >/dev/null || { [ -z "$added" ] || rm -f "$policy"; exit 1; }
  [ -z "$added" ] || rm -f "$policy"
}

configure() {
  mkdir -p "$home/data" "$home/certs"
  sed -e "s|@HOME@|$home|g" -e "s|@PORT@|$port|g" "$here/prosody.cfg.lua" >"$cfg"
}

stop() {
  local pid
  pid="$(cat "$home/prosody.pid" 2>/dev/null || true)"
  if [ -n "$pid" ] && kill -0 "$pid" 2>/dev/null; then
    kill "$pid"
    for _ in $(seq 50); do kill -0 "$pid" 2>/dev/null || break; sleep 0.1; done
  fi
  rm -f "$home/prosody.pid"
}

start() {
  install
  mkdir -p "$home"
  exec 9>"$home/.lock"
  flock 9
  listening && return 0
  stop
  [ "${XMPP_KEEP_DATA:-}" = 1 ] || rm -rf "$home/data"
  configure
  setsid nohup prosody --config "$cfg" -F >>"$home/prosody.out" 2>&1 </dev/null 9>&- &
  for _ in $(seq 100); do
    listening && return 0
    sleep 0.1
  done
  echo "prosody did not start on 127.0.0.1:$port; see $home/prosody.log and $home/prosody.out" >&2
  tail -n 20 "$home/prosody.out" "$home/prosody.log" >&2 || true
  return 1
}

case "${1:-start}" in
  start) start ;;
  install) install ;;
  stop) stop ;;
  ctl) shift; configure; prosodyctl --config "$cfg" "$@" ;;
  *) echo "usage: $0 [start|install|stop|ctl ARGS]" >&2; exit 2 ;;
esac
