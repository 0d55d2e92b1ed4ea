#!/usr/bin/env bash
# Prepares the Android side of the Maven build (run by pom.xml at generate-sources):
# unpacks the AARs that maven-dependency-plugin copied to target/aar (main) and target/aar-test
# (test only), puts their classes on the class paths, and runs Debian's aapt over the app's and
# every AAR's resources to make R (for the app and each library package) and the resources apk
# that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # aar, class dir
  local aar=$1 dest=$2 dir=${1%.aar}
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$dest"; fi
  done
  rm -rf "$dest/META-INF"
}

res_args=() packages=()
for aar in "$T"/aar/*.aar; do
  unpack "$aar" "$T/classes"
  dir=${aar%.aar}
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
for aar in "$T"/aar-test/*.aar; do
  [ -f "$T/aar/$(basename "$aar")" ] || unpack "$aar" "$T/test-classes"
done

app_res=()
[ -d src/main/res ] && app_res=(-S src/main/res)
[ -d src/main/assets ] && app_res+=(-A src/main/assets)
# The verification-code view's and the help-desk SDK's libraries, which no registry serves, are stand-ins in stubs/; the app's
# files import their R, which aapt makes here, as for the app's own photo picker package.
packages+=(com.jyn.vcview com.hyphenate.helpdesk com.alrano.photopicker)
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${app_res[@]}" "${res_args[@]}" \
  --extra-packages "$extra" -I "$FRAMEWORK" \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
