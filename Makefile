SHELL = /bin/bash
FRAMEWORK = /usr/share/android-framework-res/framework-res.apk
PKG = com/raltato/madorino
SRC = src/main/java/$(PKG)

all:
	mkdir -p build/classes
	aapt2 compile --dir src/main/res -o build/res.zip
	aapt2 link -I $(FRAMEWORK) --manifest src/main/AndroidManifest.xml --java build/r -o build/app.ap_ build/res.zip
	javac -d build/classes $(SRC)/*.java

ids = grep -o '[A-Za-z_]* *= *0x[0-9a-f]*' $(1) | tr -d ' ' | sort

check: all
	diff <($(call ids,$(SRC)/R.java)) <($(call ids,build/r/$(PKG)/R.java))
	aapt2 dump badging build/app.ap_ > build/badging
	grep -F "$$(printf "package: name='%s' versionCode='%s' versionName='%s'" $$(sed -nE 's/.*(ID|CODE|NAME) = "?([^";]*).*/\2/p' $(SRC)/BuildConfig.java))" build/badging
	! grep debuggable build/badging

.PHONY: all check
