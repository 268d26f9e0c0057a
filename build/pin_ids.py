#!/usr/bin/env python3
"""Writes src/main/res/values/public.xml: pins every numeric id of the code's id tables
(io/nordario/app/verification/*Ids.java) to the resource of that name, for each name that a
resource of this build defines (aapt refuses a pin of an undefined name). Run it after adding
resources:  python3 build/pin_ids.py [BUILD_DIR]   (BUILD_DIR holds the last build's R classes)."""
import glob, os, re, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = sys.argv[1] if len(sys.argv) > 1 else os.path.join(ROOT, 'target')
TABLES = ['LayoutIds', 'ViewIds', 'DrawableResourceIds', 'StringIds', 'CommonStringIds', 'SelfieFrameIds']
TYPES = {0x03: 'array', 0x08: 'drawable', 0x0b: 'id', 0x0e: 'layout', 0x0f: 'menu', 0x11: 'xml'}  # navigation graphs are xml to aapt1

rjava = open(os.path.join(TARGET, 'generated-sources/r/com/fenmerex/mobileapp/R.java')).read()
defined = {}
for m in re.finditer(r'public static final class (\w+) \{(.*?)\n    \}', rjava, re.S):
    defined[m.group(1)] = set(re.findall(r'int (\w+)=', m.group(2)))
pins = {}
for t in TABLES:
    src = open(os.path.join(ROOT, 'src/main/java/io/nordario/app/verification', t + '.java')).read()
    for name, value in re.findall(r'\b(\w+) = (\d+);', src):
        v = int(value)
        kind = TYPES[(v >> 16) & 0xff]
        if name in defined.get(kind, ()):
            pins[(kind, name)] = v
with open(os.path.join(ROOT, 'src/main/res/values/public.xml'), 'w') as o:
    o.write('<?xml version="1.0" encoding="utf-8"?>\n<!-- Written by build/pin_ids.py: the ids the code holds as numbers keep their values. -->\n<resources>\n')
    for (kind, name), v in sorted(pins.items(), key=lambda p: p[1]):
        o.write(f'    <public type="{kind}" name="{name}" id="0x{v:08x}" />\n')
    # aapt1 checks pins before it collects the @+id/ of layouts: the ids are declared here too
    for (kind, name), v in sorted(pins.items(), key=lambda p: p[1]):
        if kind == 'id':
            o.write(f'    <item type="id" name="{name}" />\n')
    o.write('</resources>\n')
print(f'{len(pins)} ids pinned')
