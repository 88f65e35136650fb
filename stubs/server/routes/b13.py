"""Area B13, party building: activity reports (djfpdwgl/*Sjsbhd*) and project reports
(djfpdwgl/*Xmsb*), both with photos, on the records() helper of b11.py; and the project evaluation
list (djfpdwgl/getFmxmpjList)."""
from server import ROUTES, db, find
from routes_b11 import records, village


def _helped(record):
    """helpname follows helpId: the name of the helped household of that code (sjsb_help, by the
    household's pkhbh as area B1 keeps it)."""
    found = find("sjsb_help", code=record.get("helpId", ""))
    record["helpname"] = found[0]["name"] if found else ""


records("Sjsbhd", "sjsb", lambda user: {"threename": user["xm"], "helpId": "", "hdsj": "", "dd": "",
                                        "zfqk": "", "bbqk": ""},
        derive=_helped, options=lambda: {"ddMap": db.get("sjsb_help", [])})
records("Xmsb", "xmsb", lambda user: {"xcmc": village(user), "xmmc": "", "fzr": "", "xmjj": "",
                                      "remarks": ""})

# FmxmActivity lists activity reports (SjsbBean rows), opens them with getSjsbhdDetail and deletes
# them with deleteSjsbhdList: its list is the activity report list.
ROUTES["djfpdwgl/getFmxmpjList"] = ROUTES["djfpdwgl/getSjsbhdList"]
