#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources). Needs bash, unzip, aapt; no Android SDK.
#  1. unzips every AAR listed by dependency:build-classpath (Maven resolution order)
#  2. extracts their classes.jar + libs/*.jar into target/classes (test-scope AARs: target/test-classes)
#  3. aapt: R.java for the app AND every AAR package (library bytecode uses its own R class),
#     plus target/resources.ap_ (compiled resources for Robolectric's binary mode)
#  4. writes com/android/tools/test_config.properties, which points Robolectric at them
# usage: aar-prepare.sh BASEDIR TARGET_DIR FRAMEWORK_RES_APK [AAPT]
set -euo pipefail
basedir=$1 target=$2 framework=$3 aapt=${4:-aapt}
aars=$target/aar rdir=$target/generated-sources/r apk=$target/resources.ap_
manifest=$basedir/src/main/AndroidManifest.xml res=$basedir/src/main/res assets=$basedir/src/main/assets
mkdir -p "$aars" "$target/classes" "$target/test-classes/com/android/tools"

dirs=()
unpack() { # LIST PREFIX CLASSES_DIR: appends the unpacked AAR dirs to $dirs, in list order
  local list=$1 prefix=$2 classes=$3 i=0 aar dir jar files=()
  if [ -s "$list" ]; then IFS=: read -r -a files < "$list" || true; fi  # one line, no final newline
  for aar in "${files[@]}"; do
    i=$((i + 1))
    dir=$aars/$prefix$(printf %02d $i)-$(basename "$aar" .aar)  # numbered: artifactIds can clash
    if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -q "$aar" -d "$dir" && touch "$dir/.unpacked"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -quo "$jar" -d "$classes"; fi
    done
    dirs+=("$dir")
  done
}
unpack "$aars/test.list" t "$target/test-classes"
dirs=()
unpack "$aars/main.list" m "$target/classes"

# aapt only when an input changed (unchanged R.java => javac has nothing to recompile)
inputs=("$manifest" "$res" "$aars/main.list" "$framework" "$0")
if [ -d "$assets" ]; then inputs+=("$assets"); fi
if [ ! -f "$apk" ] || [ -n "$(find "${inputs[@]}" -newer "$apk" -print -quit)" ]; then
  args=(-S "$res")                 # app first = highest priority, then AARs, dependents first
  packages=""
  for d in "${dirs[@]}"; do
    if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
    pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p;T;q' "$d/AndroidManifest.xml")
    packages=$packages${packages:+:}$pkg
  done
  if [ -d "$assets" ]; then args+=(-A "$assets"); fi
  rm -rf "$rdir" && mkdir -p "$rdir"
  "$aapt" package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" -I "$framework" \
    "${args[@]}" --extra-packages "$packages" -J "$rdir" -F "$apk.tmp"
  mv "$apk.tmp" "$apk"
fi

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_assets=$assets
android_resource_apk=$apk
PROPS
