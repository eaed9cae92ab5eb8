#!/bin/sh
# Run by the build: unpacks the AARs and links all resources into R and target/RES.apk.
set -e
cd target
rm -rf gen && mkdir -p gen classes
RES= PKGS=
for a in aar/*.aar; do
    d=${a%.aar}
    rm -rf "$d" && unzip -qo "$a" -d "$d"
    [ ! -f "$d/classes.jar" ] || unzip -qo "$d/classes.jar" -d classes
    if [ -d "$d/res" ]; then
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")"
    fi
done
aapt package -f -m --auto-add-overlay --extra-packages "${PKGS#:}" -J gen -M ../src/main/AndroidManifest.xml \
    -S ../src/main/res $RES -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F RES.apk
