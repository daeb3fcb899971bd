#!/bin/sh
# Makes a throwaway self-signed certificate for the portal stand-in (portal-key.p12) and a trust
# store that holds only that certificate (portal-trust.p12). Usage: make-certificate.sh <dir>
set -e
dir=$1
mkdir -p "$dir"
rm -f "$dir/portal-key.p12" "$dir/portal-trust.p12" "$dir/portal.crt"
keytool -genkeypair -keystore "$dir/portal-key.p12" -storetype PKCS12 -storepass changeit \
  -alias portal -keyalg RSA -keysize 2048 -validity 30 -dname CN=game-portal.example \
  -ext SAN=dns:game-portal.example,dns:dl.dropbox.com,dns:localhost 2>/dev/null
keytool -exportcert -keystore "$dir/portal-key.p12" -storepass changeit -alias portal -file "$dir/portal.crt" 2>/dev/null
keytool -importcert -noprompt -keystore "$dir/portal-trust.p12" -storetype PKCS12 -storepass changeit \
  -alias portal -file "$dir/portal.crt" 2>/dev/null
