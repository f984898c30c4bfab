#!/bin/bash
# Called by exec-maven-plugin in generate-sources.
#  1. unzip each AAR copied by maven-dependency-plugin (Maven has no 'aar' unarchiver); its
#     classes.jar (+ libs/*.jar) goes into target/classes (main) or target/test-classes (test)
#  2. aapt v1: app res + all AAR res -> target/resources.ap_, R.java for every library package
#  3. check that every id aapt gave the app equals the one the committed R.java holds
#  4. delete aapt's R.java for the app package (the committed R.java is compiled instead)
# Usage: prepare-android.sh <target-dir> <app-package>
set -euo pipefail
export LC_ALL=C
T=$1; APP_PKG=$2
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$T/generated-sources/r

explode() {  # $1 = dir with *.aar, $2 = unpack root, $3 = classes output dir
  rm -rf "$2"; mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    if [ ! -e "$aar" ]; then continue; fi
    d="$2/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$3"; fi
    done
  done
}
explode "$T/aar-files/main" "$T/aars" "$T/classes"
explode "$T/aar-files/test" "$T/aars-test" "$T/test-classes"

res=(); pkgs=()
for d in "$T"/aars/*/; do
  if [ -d "${d}res" ]; then res+=(-S "${d}res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "${d}AndroidManifest.xml" | head -n1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  --extra-packages "$extra" \
  -I "$FRAMEWORK" \
  -F "$T/resources.ap_" \
  -J "$GEN"

# Safety net: every id of the committed R.java that aapt also made must have aapt's value
# (R.java also names resources this build does not ship; those are not checked).
r_ints() {  # prints class.field=value (decimal) for each int constant of an R.java
  awk 'match($0, /static final class [A-Za-z0-9_]+/) { n = split(substr($0, RSTART, RLENGTH), a, " "); cls = a[n] }
       match($0, /int [A-Za-z0-9_]+ *= *(0x[0-9a-fA-F]+|[0-9]+) *;/) {
         s = substr($0, RSTART + 4, RLENGTH - 4); gsub(/[ ;]/, "", s); split(s, kv, "=");
         print cls "." kv[1] "=" kv[2] }' "$1" | while IFS== read -r k v; do echo "$k=$((v))"; done | sort -t= -k1,1
}
APP_R=$GEN/${APP_PKG//.//}/R.java
OWN_R=src/main/java/${APP_PKG//.//}/R.java
bad=$(join -t= <(r_ints "$OWN_R") <(r_ints "$APP_R") | awk -F= '$2 != $3')
if [ -n "$bad" ]; then
  echo "ERROR: $OWN_R disagrees with aapt (pin these in res/values/public.xml): name=R.java=aapt" >&2
  echo "$bad" >&2
  exit 1
fi
rm -f "$APP_R"   # the committed R.java is compiled instead
