#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: puts the classes of the AARs that
# maven-dependency-plugin copied to target/aar/ on the class path, and runs Debian's aapt over the
# app's and the libraries' resources to generate R and target/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
target=target
framework=/usr/share/android-framework-res/framework-res.apk

# unpack DIR CLASSES: unzips each AAR in DIR once, and its jars into CLASSES
unpack() {
    local dir=$1 classes=$2 aar out jar
    mkdir -p "$classes"
    for aar in "$dir"/*.aar; do
        [ -e "$aar" ] || continue
        out=${aar%.aar}
        if [ ! -d "$out" ]; then
            unzip -q -o "$aar" -d "$out"
        fi
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            if [ -e "$jar" ]; then
                unzip -q -o "$jar" -d "$classes"
            fi
        done
    done
}
unpack $target/aar/main $target/classes
unpack $target/aar/test $target/test-classes

# The support and UI libraries' resources go to aapt; AndroidX, Play services and Firebase need none.
res_args=() packages=()
for dir in $target/aar/main/*/; do
    case "$(basename "$dir")" in androidx.*|com.google.*) continue;; esac
    [ -d "$dir/res" ] || continue
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done

mkdir -p $target/generated-sources/r
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${assets[@]}" \
    -I "$framework" -J $target/generated-sources/r -F $target/resources.ap_
# aapt writes a Manifest class beside each R; the app's own selsano.android.app.Manifest stays the only one.
find $target/generated-sources/r -name Manifest.java -delete
