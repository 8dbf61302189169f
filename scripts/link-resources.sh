#!/usr/bin/env bash
# Links the app's resources with those of its AARs through Debian's aapt (no Android Gradle plugin here):
# the AARs' classes go into target/classes, each library's R.java into target/generated-sources/r, and
# the resource table into target/resources.ap_. The app's own R.java is the committed one.
set -euo pipefail
target=$1
cd "$(dirname "$0")/.."
gen=$target/generated-sources/r
rm -rf "$target/aar" "$gen"
mkdir -p "$target/aar" "$gen" "$target/classes"
res=()
pkgs=()
for aar in "$target"/aars/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -n "$(ls -A "$dir/res" 2>/dev/null)" ]; then
        # Debian's aapt takes ids only as <item type="id">.
        find "$dir/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g; s/<\/id>/<\/item>/g' {} +
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I "$target/aapt-framework.jar" -F "$target/resources.ap_"
rm -rf "$gen/com/fenrenex"
