# Puts the classes of the AARs that Maven copied into target/classes and compiles all resources with aapt.
set -e
# Packages of the app's own code that use an unqualified R (com.melvitix.tools keeps its own R.java).
APP="com.zw.dl:app.ui.binding:com.zw.common:com.video.webview:com.zw.player"
APP="$APP:com.video.parser:app.webview:app.webview.tabs"
t=target; rm -rf $t/generated-sources/r $t/aar; mkdir -p $t/generated-sources/r $t/classes $t/aar
for f in $t/aar-files/*.aar; do unzip -q -o $f -d $t/aar/$(basename $f .aar); done
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g; /<attr name="android:lStar"\/>/d' $t/aar/*/res/values/values.xml
for j in $t/aar/*/classes.jar $t/aar/*/libs/*.jar; do [ -f $j ] && unzip -q -o $j -d $t/classes -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/MANIFEST.MF'; done
S=""; P=""; for d in $t/aar/*/; do [ -d $d/res ] && [ -n "$(ls $d/res)" ] && S="$S -S $d/res"; [ -s $d/R.txt ] && P="$P:$(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | cut -d'"' -f2)"; done
# The app's assets (lottie animations, the ad-block hosts.txt) go into the resource apk, where Robolectric reads them.
[ -d src/main/assets ] && S="$S -A src/main/assets"
aapt package -f -m --auto-add-overlay --non-constant-id -J $t/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$APP$P" -F $t/resources.ap_
f=$t/generated-sources/r/androidx/core/R.java; sed -i -E 's/^(\s*)public static int ColorStateListItem_lStar = ([0-9]+);/&\n\1public static int ColorStateListItem_android_lStar = \2;/' $f
