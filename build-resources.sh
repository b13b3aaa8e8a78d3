#!/bin/bash
# Maven calls this after it copies the AARs into target/aar: it links their and the app's resources
# with Debian's aapt2 into target/resources.ap_, compiles the R classes and unpacks the AARs' classes.
set -e
cd "$(dirname "$0")/target"
rm -rf res gen && mkdir -p res gen classes
for aar in aar/*.aar; do rm -rf "${aar%.aar}" && unzip -q "$aar" -d "${aar%.aar}"; done
# This aapt2 (Android 10) is older than the libraries: it knows no <macro>, API 31+ folders name
# framework colours that it lacks, material and appcompat both declare SearchView, and core's
# ColorStateListItem names android:lStar.
perl -0 -i -pe 'BEGIN { open F, $ARGV[0]; %m = (join("", <F>) =~ m{<macro name="([^"]+)">([^<]*)</macro>}g) } s{\@macro/([\w.]+)}{$m{$1}}g; s{\s*<macro name=.*?</macro>}{}g; s{<declare-styleable name="SearchView">.*?</declare-styleable>}{}s' \
  aar/material-*/res/values/values.xml $(grep -rl '@macro/' aar/material-*/res)
rm -rf aar/*/res/*-v3[1-9]*
sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' aar/core-1*/res/values/values.xml
packages=()
for aar in aar/*/; do aar=${aar%/}
  (cd classes && unzip -qo "../$aar/classes.jar")
  [ -d "$aar/res" ] || continue
  aapt2 compile --dir "$aar/res" -o "res/${aar#aar/}.zip"
  packages+=("$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | cut -d'"' -f2)")
done
aapt2 compile --dir ../src/main/res -o res/app.zip
aapt2 link -o resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
  --manifest ../src/main/AndroidManifest.xml --java gen --auto-add-overlay \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" res/*.zip
javac -nowarn -d classes $(find gen -name R.java)
